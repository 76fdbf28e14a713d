/*
 * Builds and manages the app's cache folders as a singleton: some folders sit inside the cache
 * directory from StorageUtils, others beside it in that directory's parent. On first access, the
 * property initializers build every path in source order, then init registers them in allDirPaths,
 * marks log and crash as kept, and creates any folder that is missing. clearCache and
 * computeCacheSize walk the same list and skip the same kept entries, so the reported size covers
 * what a clear removes.
 */
package com.liulishuo.supra.center.cache

import com.liulishuo.brick.util.FileUtils
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.util.StorageUtils
import java.io.File

/**
 * 缓存目录管理
 */
object CacheDirManager {
    /**
     * If the cache directory has no parent, this falls back to an empty string, and
     * generateDirInRoot builds its folders from that.
     */
    private val rootDirPath: String =
        StorageUtils.getCacheDirectory(AppContext.application).parentFile?.absolutePath ?: ""
    private val cacheDirPath: String =
        StorageUtils.getCacheDirectory(AppContext.application).absolutePath

    /**
     * These initializers call generateDirInCache and generateDirInRoot, which read cacheDirPath
     * and rootDirPath. Kotlin runs initializers in source order, so those two must stay declared
     * above here or the paths are built from unset fields.
     */
    private val webViewDirPath: String = generateDirInCache("webView").absolutePath
    private val uploadDirPath: String = generateDirInRoot("upload").absolutePath
    private val recordDirPath: String = generateDirInRoot("record").absolutePath
    private val collectDirPath: String = generateDirInRoot("collect").absolutePath

    private val mediaDirPath: String = generateDirInCache("media").absolutePath
    private val crashDirPath: String = generateDirInCache("crash").absolutePath
    private val leakDirPath: String = generateDirInCache("leak").absolutePath
    private val imgDirPath: String = generateDirInCache("img").absolutePath
    private val tmpDirPath: String = generateDirInCache("tmp").absolutePath
    private val logDirPath: String = generateDirInCache("log").absolutePath


    /**
     * Declared before the init block because the block fills these lists and runs after every
     * initializer above it.
     */
    private val allDirPaths = mutableListOf<String>() // 所有的缓存目录
    private val keptDirPaths = mutableListOf<String>() // 清除缓存时保留的目录

    init {

        allDirPaths.add(tmpDirPath)
        allDirPaths.add(imgDirPath)
        allDirPaths.add(crashDirPath)
        allDirPaths.add(logDirPath)
        allDirPaths.add(mediaDirPath)

        allDirPaths.add(uploadDirPath)
        allDirPaths.add(leakDirPath)
        allDirPaths.add(webViewDirPath)
        allDirPaths.add(recordDirPath)
        allDirPaths.add(collectDirPath)

        // Kept entries are matched by exact string equality, so they must be the same path strings
        // added to allDirPaths.
        keptDirPaths.add(logDirPath)
        keptDirPaths.add(crashDirPath)

        //初始化所有目录
        for (file in allDirPaths) {
            val f = File(file)
            // mkdirs also creates any missing parent folders; its result is not checked.
            if (!f.exists()) {
                f.mkdirs()
            }
        }
    }

    // 返回缓存目录下的子目录
    private fun generateDirInCache(name: String): File {
        // For example, "img" gives <cache dir>/img. Because this runs during object
        // initialization, an empty name would make the whole object fail to initialize.
        return if (name.isEmpty()) {
            throw Exception("ford name can't be empty")
        } else {
            File(cacheDirPath, name)
        }
    }

    // 返回缓存目录的上级目录下的子目录
    private fun generateDirInRoot(name: String): File {
        return if (name.isEmpty()) {
            throw Exception("ford name can't be empty")
        } else {
            File(rootDirPath, name)
        }
    }

    /**
     * 注意不要在主线程执行
     * 清理缓存的方法
     */
    fun clearCache() {
        // The try wraps the whole loop, so one failing delete skips every folder after it in
        // allDirPaths.
        try {
            allDirPaths.forEach {
                if (!keptDirPaths.contains(it)) {
                    FileUtils.delete(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // collect 目录的路径
    fun getCollectDirPath(): String {
        return collectDirPath
    }

    // 崩溃日志的路径
    fun getCrashDirPath(): String {
        return crashDirPath
    }

    // 获取当前缓存大小
    fun getCacheSize(): Long {
        return computeCacheSize()
    }

    // 计算可清理目录的总大小，不含保留的目录
    fun computeCacheSize(): Long {
        var cacheSize = 0L
        // For example, with 10 bytes in tmp and 5 in log, the result is 10, because log is kept.
        allDirPaths.forEach {
            if (!keptDirPaths.contains(it)) {
                cacheSize += FileUtils.getSize(it)
            }
        }
        return cacheSize
    }

    // 获取 record 目录的路径
    fun getRecordDirPath(): String {
        return recordDirPath
    }
}
