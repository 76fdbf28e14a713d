/*
 * Loads the DS3 model resource into ModelResourceIniter once per process. It prefers the asset
 * from DS3ResourceStoreKt.validatedAsset and falls back to a copy extracted into
 * files/core/bundledHash. init is synchronized; a null asset returns false without trying the
 * bundle. A failed load deletes and reports that asset before loading the bundled copy.
 */
package com.liulishuo.asset.delite;

import android.content.Context;

import com.liulishuo.lingoscorer.ModelResourceIniter;
import com.liulishuo.lingoscorer.utils.FileUtils2;

import java.io.File;

public class DS3Initializer {

    /**
     * Set only when a load returns 0; once true, init logs and returns true without loading again.
     */
    private static boolean initialized;

    public static String bundledHash = "490662ba0f9a00d23c5f206719ea0752";

    public synchronized static boolean init(Context ctx) {
        if (initialized) {
            DS3Assets.getLogger().invoke("already inited");
            return true;
        }
        HashedFile res = DS3ResourceStoreKt.validatedAsset(ctx);
        if (res == null) {
            return false;
        }
        initialized = ModelResourceIniter.load(res.getFile().getPath()) == 0;
        if (!initialized) {
            HashedFile bundle = prepareBundledResource(ctx);
            // Retries only with a bundle different from the failed resource, so the same file is
            // never loaded twice.
            if (bundle != null && !bundle.equals(res)) {
                DS3Assets.getLogger().invoke("Cannot initialize DS3 with " + res.getFile().getPath() + ", fallback to bundled resource");
                res.getFile().delete();
                DS3ResourceStoreKt.reportInitializationFailureWithResource(ctx, res);
                initialized = ModelResourceIniter.load(bundle.getFile().getPath()) == 0;
            }
            if (!initialized) {
                DS3Assets.getLogger().invoke("Cannot initialize DS3 with bundled resource");
            } else {
                DS3Assets.getLogger().invoke("DS3 initialized with bundled resource");
            }
        } else {
            DS3ResourceStoreKt.reportInitializationSuccess(ctx);
            DS3Assets.getLogger().invoke("DS3 initialized with " + res.getFile().getPath());
        }
        return initialized;
    }

    public static HashedFile prepareBundledResource(Context ctx) {
        File resourceDirectory = new File(ctx.getFilesDir(), "core");
        File bundledRes = new File(resourceDirectory, bundledHash);
        // Re-extracts when the file is missing or its MD5 differs from bundledHash; the whole core
        // directory is wiped first.
        if (!bundledRes.exists() || !bundledHash.equals(FileUtils2.md5(bundledRes))) {
            FileUtils2.deleteRecursively(resourceDirectory);
            resourceDirectory.mkdirs();
            try {
                DS3ResourceStoreKt.unzipXZAsset(ctx, bundledHash, bundledRes);
                if (!bundledRes.exists() || !bundledHash.equals(FileUtils2.md5(bundledRes))) {
                    return null;
                }
            } catch (Throwable t) {
                DS3Assets.getLogger().invoke("unzipping asset failed: " + t);
                // still returns the bundled file below
            }
        }
        return new HashedFile(bundledRes, bundledHash);
    }
}
