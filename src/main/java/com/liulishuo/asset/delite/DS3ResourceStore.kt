/*
 * Picks the scoring resource to initialize with and records failures in the "ds3assets"
 * preferences. validatedAsset checks the stored hash against the md5 of filesDir/ds3assets/using.
 * On a mismatch it clears the stored keys and falls back to the bundled resource.
 */
package com.liulishuo.asset.delite

import android.content.Context
import android.content.SharedPreferences
import com.liulishuo.lingoscorer.DeepScorerEngine
import com.liulishuo.lingoscorer.utils.FileUtils2
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.tukaani.xz.XZInputStream

/**
 * Each key is the Kotlin property name, such as "usingHash".
 */
internal var SharedPreferences.usingHash: String? by PreferenceStringDelegate
internal var SharedPreferences.usingVersion: String? by PreferenceStringDelegate
internal var SharedPreferences.failedEngineVersion: String? by PreferenceStringDelegate
internal var SharedPreferences.failedResourceHash: String? by PreferenceStringDelegate

internal fun Context.reportInitializationFailureWithResource(file: HashedFile) {
  val preferences = getSharedPreferences("ds3assets", Context.MODE_PRIVATE)
  try {
    preferences.failedEngineVersion = DeepScorerEngine.deepScorerVersion()
    preferences.failedResourceHash = file.resourceHash
  } catch (ex: Exception) {
    preferences.failedEngineVersion = null
    preferences.failedResourceHash = null
    DS3Assets.logger("error when reporting resource failure: $ex")
  }
}

internal fun Context.reportInitializationSuccess() {
  val preferences = getSharedPreferences("ds3assets", Context.MODE_PRIVATE)
  preferences.failedEngineVersion = null
  preferences.failedResourceHash = null
}

/**
 * Decompresses the XZ asset into out and returns the number of bytes copied; use closes both
 * streams.
 */
internal fun Context.unzipXZAsset(name: String, out: File): Long {
  assets.open(name).use { input ->
    out.outputStream().use { output -> return XZInputStream(input).copyTo(output) }
  }
}

internal fun verifyFileHash(file: File, hash: String): Boolean {
  if (!file.exists()) return false
  val fileHash = FileUtils2.md5(file)
  // Deleting the mismatched file makes later checks fail fast on the exists() test.
  if (fileHash != hash) {
    // corrupted file, drop it
    file.deleteRecursively()
    return false
  }
  return true
}

private val reportedKeys = ConcurrentHashMap<String, Boolean>()

@JvmOverloads
internal fun Context.validatedAsset(initLog: Boolean = true): HashedFile? = synchronized(SharedInstanceHolder.INSTANCE) {
  val preferences = getSharedPreferences("ds3assets", Context.MODE_PRIVATE)
  val resourceHash = preferences.usingHash
  if (resourceHash != null) {
    // has installed resource
    val ctx = requireContext(this)
    val ds3Dir = File(ctx.filesDir, "ds3assets")
    val using = File(ds3Dir, "using")
    if (verifyFileHash(using, resourceHash)) {
      if (initLog) DS3Assets.logger("Initializing with resource ${preferences.usingVersion} hash $resourceHash")
      return HashedFile(using, resourceHash)
    } else {
      if (initLog) DS3Assets.logger("md5 mismatch, fallback to bundled resource")
    }

    // Reached only on a hash mismatch; with usingHash null, later calls skip verification and go
    // straight to the bundled resource.
    preferences.usingHash = null
    preferences.usingVersion = null
  }

  // fallback to bundled resource
  return DS3Initializer.prepareBundledResource(this)
}
