/*
 * Serves web resources from zip packages downloaded earlier, and keeps the list of those packages
 * in a file in the app cache directory. init must run first: it stores the application context,
 * sets the zip folder and loads the saved list. getPrefetchResponse walks a copy of the list and
 * returns a stream for the first package that accepts the URL and holds a matching entry.
 * updatePackage replaces or adds a package and writes the whole list back to that file.
 */
package com.liulishuo.lingoweb.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.liulishuo.lingoweb.LingoLog;
import com.liulishuo.lingoweb.utils.IoUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PreFetchCache {
    /**
     * One shared instance for the process; it holds only the application context, which lives as
     * long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static PreFetchCache instance;
    private PreFetchLoader prefetcher;

    private Context context;
    /**
     * Volatile, so getPrefetchResponse can read the current list without the lock that init and
     * updatePackage hold while assigning it.
     */
    private volatile PreFetchConfig config;
    private String zipDir;
    private ZipLoadReporter reporter = new ZipLoadReporter();

    private String getConfigPath() {
        return new File(context.getCacheDir(), "lingoWeb.config").getAbsolutePath();
    }

    public static PreFetchCache getInstance() {
        if (instance == null) {
            instance = new PreFetchCache();
        }
        return instance;
    }

    /**
     * Chosen from the name's ending: "main.js" gives application/javascript, "site.css" gives
     * text/css, and anything else gives the generic byte type.
     */
    private String getMimeType(@NonNull String url) {
        if (url.endsWith(".js")) {
            return "application/javascript";
        }
        if (url.endsWith(".css")) {
            return "text/css";
        }
        return "application/octet-stream";
    }

    /**
     * Keeps the application context and the loader, and reads back the package list that an
     * earlier run saved.
     */
    public synchronized void init(@NonNull Context context, @NonNull PreFetchLoader prefetcher) {
        this.context = context.getApplicationContext();
        this.prefetcher = prefetcher;
        this.zipDir = new File(this.context.getCacheDir(), "lingoWeb").getAbsolutePath();
        // The list is loaded only while none is in memory, so calling init again keeps a list that
        // updatePackage already set.
        if (config == null) {
            config = IoUtils.deserialize(getConfigPath());
        }
    }

    public String getZipDir() {
        return zipDir;
    }

    public synchronized PreFetchConfig getConfig() {
        return config;
    }

    public PreFetchResponse getPrefetchResponse(@NonNull Uri uri) {
        // The field is read once, so the whole lookup uses one list even if it is assigned again
        // meanwhile.
        PreFetchConfig preConfig = config;
        if (preConfig != null) {
            long startTime = SystemClock.elapsedRealtime();
            // Iterates a copy, so packages appended by updatePackage do not change this loop.
            List<PreFetchConfig.PreFetchPackage> packageList = new ArrayList<>(preConfig.getPackages());
            for (PreFetchConfig.PreFetchPackage lingoPackage : packageList) {
                if (lingoPackage.isSupport(uri.toString())) {
                    File zipFile = new File(getZipDir(), String.format("%s.zip", lingoPackage.getFilename()));
                    ZipFile zf = null;
                    try {
                        zf = new ZipFile(zipFile);
                        // The entry name is the URL without its scheme prefix: scheme https, host
                        // h and path /a/main.js look up the entry "h/a/main.js".
                        String path = uri.toString().replaceFirst(
                                String.format("%s://", uri.getScheme()),
                                ""
                        );
                        String filename = uri.getLastPathSegment();
                        ZipEntry zipEntry = zf.getEntry(path);
                        if (zipEntry != null) {
                            InputStream inputStream = zf.getInputStream(zipEntry);
                            if (inputStream != null) {
                                // On success the zip stays open; the wrapper closes it when the
                                // reader closes the returned stream.
                                InputStream fis = new ZipEntryInputStream(inputStream, zf);
                                String mimeType = getMimeType(filename);
                                Map<String, String> headers = new HashMap<>();
                                headers.put("access-control-allow-origin", "*");
                                reporter.reportSuccess(uri.toString(), SystemClock.elapsedRealtime() - startTime);
                                return new PreFetchResponse(
                                        mimeType, "utf-8", fis, headers
                                );
                            } else {
                                throw new RuntimeException("zf.getInputStream inputStream is null");
                            }
                        } else {
                            throw new RuntimeException("entry is null");
                        }
                    } catch (Exception e) {
                        // A missing entry or an unreadable zip is reported and its file closed,
                        // and the loop tries the next package that accepts the URL.
                        LingoLog.error("getLingoWebResponse error", e);
                        reporter.reportError(uri.toString(), e);
                        if (zf != null) {
                            try {
                                zf.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        // Null when no list is loaded, when no package accepts the URL, or when every accepting
        // package failed.
        return null;
    }

    public PreFetchLoader getPrefetcher() {
        return prefetcher;
    }

    /**
     * Packages match by pid: a match is replaced in place, otherwise the new package is appended.
     * Either way, the full list is saved again.
     */
    public synchronized void updatePackage(PreFetchConfig.PreFetchPackage newPackage) {
        LingoLog.debug(String.format("update newPackage = %s", newPackage));

        if (config != null) {
            boolean needAdd = true;
            for (int i = 0; i < config.getPackages().size(); i++) {
                if (config.getPackages().get(i).getPid() == newPackage.getPid()) {
                    config.getPackages().set(i, newPackage);
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                config.getPackages().add(newPackage);
            }
            IoUtils.serialize(config, getConfigPath());
        } else {
            ArrayList<PreFetchConfig.PreFetchPackage> packageList = new ArrayList<>();
            packageList.add(newPackage);
            config = new PreFetchConfig(packageList);
            IoUtils.serialize(config, getConfigPath());
        }
    }

}
