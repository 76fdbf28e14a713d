/*
 * Runnable that goes through each package in a PreFetchConfig and decides whether the cached zip
 * can be used, needs a patch from a locally stored older version, or needs a full download. Every
 * download it starts is handed to the subclass through onDownloadCreated, which lets the owner
 * cancel it. File names come from the package filename in the zip directory of the PreFetchCache
 * singleton, with .zip, .patch and .tmp suffixes. run holds a static lock, so at most one instance
 * processes packages at a time, and a thread interrupt stops processing before the next package.
 */
package com.liulishuo.lingoweb.cache.scheduler;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.liulishuo.lingoweb.cache.PreFetchCache;
import com.liulishuo.lingoweb.cache.PreFetchConfig;
import com.liulishuo.lingoweb.cache.PreFetchLoader;
import com.liulishuo.lingoweb.LingoLog;
import com.liulishuo.lingoweb.utils.IoUtils;

import java.io.File;

/**
 * 下载对应的配置文件资源包
 */
abstract class DownloadCacheTask implements Runnable {
    /**
     * Shared by all instances, so a task started after a cancel waits in run until the earlier
     * task has left processPackages.
     */
    private static final Object lock = new Object();

    private final PreFetchCache cacheManager;
    private final String cacheDir;
    private final PreFetchLoader downloader;
    private PreFetchConfig config;

    DownloadCacheTask(PreFetchConfig config) {
        this.cacheManager = PreFetchCache.getInstance();
        this.downloader = cacheManager.getPrefetcher();
        this.cacheDir = cacheManager.getZipDir();
        this.config = config;
    }

    // 找到本地的存量资源
    private Pair<PreFetchConfig.PreFetchPackage, File> findLocalPackage(int pid) {
        final String cacheDir = PreFetchCache.getInstance().getZipDir();
        final PreFetchConfig currentConfig = PreFetchCache.getInstance().getConfig();
        if (currentConfig != null) {
            final PreFetchConfig.PreFetchPackage currentPackage = currentConfig.getPackage(pid);
            if (currentPackage != null) {
                final File candidate = new File(cacheDir, String.format("%s.zip", currentPackage.getFilename()));
                if (candidate.exists()) {
                    return new Pair<>(currentPackage, candidate);
                }
            }
        }
        return null;
    }

    private void processPackages(@NonNull PreFetchConfig config) {
        for (PreFetchConfig.PreFetchPackage newPackage : config.getPackages()) {
            // Checked once per package, so a package that is already being processed finishes its
            // step before the loop exits.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            final int pid = newPackage.getPid();
            // 目标文件
            File newPackageFile = new File(cacheDir, String.format("%s.zip", newPackage.getFilename()));
            // 补丁文件
            File patchFile = new File(cacheDir, String.format("%s.patch", newPackage.getFilename()));
            // 临时文件
            File tmpFile = new File(cacheDir, String.format("%s.tmp", newPackage.getFilename()));
            // An existing zip is kept only if its md5 matches; a mismatch sends the package to a
            // full download.
            if (newPackageFile.exists()) {
                LingoLog.debug("DownloadCacheService newPackageFile exists");
                // 目标zip 存在 校验md5
                if (checkMd5(newPackage.getMd5(), newPackageFile)) {
                    // 当前本地的配置文件
                    final PreFetchConfig currentConfig = cacheManager.getConfig();
                    // The config entry is rewritten when there is no stored config or the stored
                    // entry for this pid is not equal to the new package, so an identical entry
                    // skips the write.
                    final boolean needUpdateConfig = currentConfig == null ||
                            !newPackage.equals(currentConfig.getPackage(pid));
                    // md5 校验通过 更新本地配置表
                    if (needUpdateConfig) {
                        LingoLog.debug("DownloadCacheService needUpdateConfig");
                        cacheManager.updatePackage(newPackage);
                    }
                } else {
                    LingoLog.debug("DownloadCacheService newPackageFile md5 mismatch redownload full package");
                    // 下载完整包
                    downloadFullPackage(newPackage, tmpFile, newPackageFile);
                }
            } else {
                // 目标zip 未下载
                final Pair<PreFetchConfig.PreFetchPackage, File> localPackage = findLocalPackage(pid);
                if (localPackage != null) {
                    // 已有本地资源 下载补丁
                    LingoLog.debug("DownloadCacheService try to download patch and apply it");
                    // Passing the stored version here, while downloadFullPackage passes null, is
                    // what separates a patch request from a full one.
                    final PreFetchConfig.PreFetchPackage oldVersionPackage = localPackage.first;
                    final File oldVersionZip = localPackage.second;
                    // 下载patch
                    onDownloadCreated(downloader.prefetchResource(pid, oldVersionPackage.getVersion(),
                            new PreFetchLoader.PrefetchCallback() {
                            }));
                } else {
                    // 本地没有资源 下载完整包
                    downloadFullPackage(newPackage, tmpFile, newPackageFile);
                }
            }
        }
    }

    /**
     * Requests the package by pid with a null base version and hands the returned handle to
     * onDownloadCreated.
     */
    private void downloadFullPackage(PreFetchConfig.PreFetchPackage newPackage, File tmpFile, File newPackageFile) {
        LingoLog.debug("DownloadCacheService try to download full package");
        onDownloadCreated(downloader.prefetchResource(newPackage.getPid(), null,
                new PreFetchLoader.PrefetchCallback() {
                }));
    }

    /**
     * A null expected md5 counts as a match, so a package without an md5 is accepted whenever its
     * zip exists; otherwise the file's IoUtils.md5 must equal the expected value.
     */
    private boolean checkMd5(String okMd5, File file) {
        if (okMd5 == null) {
            return true;
        }
        return okMd5.equals(IoUtils.md5(file));
    }

    @Override
    public void run() {
        synchronized (lock) {
            // 执行更新任务
            LingoLog.debug("DownloadCacheService onStartCommand downloadCache");
            processPackages(config);
        }
    }

    /**
     * Called on the running thread once for each download started, with the handle returned by
     * prefetchResource.
     */
    protected abstract void onDownloadCreated(PreFetchLoader.Cancellable task);
}
