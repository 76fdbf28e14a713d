/*
 * Two asynchronous OkHttp calls drive the package cache. prefetch fetches and parses the package
 * list and, when the list has a packages array, stores it in latest and starts the download
 * service. prefetchResource depends on that earlier step: it looks the package up in latest and
 * returns a no-op Cancellable when the list or the pid is missing. A download is written to a .tmp
 * file, checked against the md5 and only then renamed to the .zip name before PreFetchCache is
 * told. Each returned Cancellable cancels its own call, and failures of either call are logged.
 */
package com.liulishuo.lingoweb.cache;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.liulishuo.lingoweb.LingoLog;
import com.liulishuo.lingoweb.cache.scheduler.DownloadCacheService;
import com.liulishuo.lingoweb.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the web resource packages over HTTP. The package list comes from configUrl as
 * {"packages":[{"pid","version","filename","md5","urlPrefixes"}]} and is handed to
 * DownloadCacheService; a package's zip comes from packageUrl followed by its pid (with "?base="
 * and the version held when one is), is checked against the list's md5 and then replaces the
 * package in PreFetchCache.
 */
public class OkHttpPreFetchLoader implements PreFetchLoader {
    private final Context context;
    private final OkHttpClient client;
    private final String configUrl;
    private final String packageUrl;
    /**
     * Written on an OkHttp callback thread and read from the caller's thread; volatile makes the
     * new list visible there. It stays null until a config fetch succeeds.
     */
    private volatile PreFetchConfig latest;

    public OkHttpPreFetchLoader(@NonNull Context context, @NonNull OkHttpClient client,
                                @NonNull String configUrl, @NonNull String packageUrl) {
        // The application context is kept because the callbacks use it to start the service after
        // the caller may be gone.
        this.context = context.getApplicationContext();
        this.client = client;
        this.configUrl = configUrl;
        this.packageUrl = packageUrl;
    }

    @Override
    public Cancellable prefetch(PrefetchCallback<PreFetchConfig> callback) {
        // The call is built once so that the returned lambda cancels this same request.
        final Call call = client.newCall(new Request.Builder().url(configUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A failed fetch leaves latest holding the previous list.
                LingoLog.error("prefetch config fail", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response and its body on every path, including the
                // early returns below.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        LingoLog.error("prefetch config fail " + r.code(), null);
                        return;
                    }
                    PreFetchConfig config;
                    try {
                        // Reads the whole body as a string; malformed JSON throws
                        // JsonParseException and changes nothing.
                        config = new Gson().fromJson(r.body().string(), PreFetchConfig.class);
                    } catch (JsonParseException e) {
                        LingoLog.error("prefetch config parse fail", e);
                        return;
                    }
                    // An empty body parses to null, and a list without a packages array leaves
                    // packages null; both are ignored, and latest stays as it was.
                    if (config == null || config.getPackages() == null) {
                        return;
                    }
                    // latest is set before the service starts, so any prefetchResource call from
                    // then on sees this list.
                    latest = config;
                    // The config travels as a Serializable extra.
                    context.startService(new Intent(context, DownloadCacheService.class).putExtra("PreFetchConfig", config));
                }
            }
        });
        return call::cancel;
    }

    @Override
    public Cancellable prefetchResource(int packageId, String baseVersion, PrefetchCallback<?> callback) {
        // The volatile field is read once, so the lookup and the callback use the same list even
        // if a newer one arrives meanwhile.
        final PreFetchConfig config = latest;
        final PreFetchConfig.PreFetchPackage lingoPackage = config == null ? null : config.getPackage(packageId);
        if (lingoPackage == null) {
            return () -> { };
        }
        // With packageUrl P, pid 7 and baseVersion "3", the url is P + "7?base=3"; with a null
        // baseVersion, it is P + "7".
        String url = packageUrl + packageId + (baseVersion == null ? "" : "?base=" + baseVersion);
        final Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LingoLog.error("prefetch package fail " + packageId, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String dir = PreFetchCache.getInstance().getZipDir();
                // The body goes to .tmp first, so a partial download never sits under the .zip
                // name.
                File tmp = new File(dir, lingoPackage.getFilename() + ".tmp");
                File zip = new File(dir, lingoPackage.getFilename() + ".zip");
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        LingoLog.error("prefetch package fail " + packageId + " " + r.code(), null);
                        return;
                    }
                    tmp.getParentFile().mkdirs();
                    // Both streams close when the copy ends; an IOException while copying
                    // propagates out of onResponse to OkHttp.
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                // A zip that doesn't match the list is dropped; the next start downloads it again.
                if (lingoPackage.getMd5() != null && !lingoPackage.getMd5().equals(IoUtils.md5(tmp))) {
                    // Reached only when the list gives an md5 that differs from the file's; a null
                    // md5 skips the check.
                    LingoLog.error("prefetch package md5 mismatch " + packageId, null);
                    tmp.delete();
                    return;
                }
                // The cache is told about the package only after the rename succeeds.
                if (tmp.renameTo(zip)) {
                    PreFetchCache.getInstance().updatePackage(lingoPackage);
                }
            }
        });
        return call::cancel;
    }
}
