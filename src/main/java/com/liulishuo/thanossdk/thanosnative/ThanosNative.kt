package com.liulishuo.thanossdk.thanosnative

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The SDK's log store: files in one directory, each a length-delimited stream of encoded Thanos
 * messages (a varint byte count, then the message bytes). Records go to the open file until the
 * next one would pass the size limit; a file is handed over for upload once it is closed, and
 * files older than the valid time are dropped. Every call comes from the Thanos handler thread;
 * the methods are synchronized all the same.
 */
object ThanosNative {
  private const val SUFFIX = ".thanos"

  private var dir: File? = null
  private var maxFileSize = 0L
  private var validMillis = 0L
  private var current: File? = null
  private var output: OutputStream? = null
  private var fileCounter = 0

  /**
   * Opens the store in [dirPath]. [maxFileSize] is in bytes and [validTimeInterval] in seconds;
   * zero or less means no limit. Returns 0 on success.
   */
  @Synchronized
  fun thanosInit(dirPath: String, maxFileSize: Int, validTimeInterval: Int): Int {
    closeCurrent()
    val directory = File(dirPath)
    if (!directory.isDirectory && !directory.mkdirs()) return -1
    dir = directory
    this.maxFileSize = maxFileSize.toLong()
    validMillis = validTimeInterval * 1000L
    dropExpired(directory)
    return 0
  }

  /**
   * Appends the first [size] bytes of [data] as one record. Returns 0 on success.
   */
  @Synchronized
  fun writeMessageData(data: ByteArray, size: Int): Int {
    val directory = dir ?: return -1
    return try {
      val recordSize = varintSize(size) + size
      current?.let {
        if (maxFileSize > 0 && it.length() > 0 && it.length() + recordSize > maxFileSize) closeCurrent()
      }
      val out = output ?: openNewFile(directory)
      writeVarint(out, size)
      out.write(data, 0, size)
      out.flush()
      0
    } catch (e: IOException) {
      closeCurrent()
      -1
    }
  }

  /**
   * Closes the open file when it holds records and returns the paths of all closed files, oldest
   * first; null when the store is not open.
   */
  @Synchronized
  fun fetchLogFile(): Array<String>? {
    val directory = dir ?: return null
    if ((current?.length() ?: 0L) > 0) closeCurrent()
    dropExpired(directory)
    return logFiles(directory)
      .filter { it != current }
      .sortedBy { it.lastModified() }
      .map { it.absolutePath }
      .toTypedArray()
  }

  @Synchronized
  fun deleteLogFile(path: String) {
    val file = File(path)
    if (file == current) closeCurrent()
    file.delete()
  }

  @Synchronized
  fun deleteAllLogFile() {
    closeCurrent()
    dir?.let { directory -> logFiles(directory).forEach { it.delete() } }
  }

  @Synchronized
  fun destroy() {
    closeCurrent()
    dir = null
  }

  /**
   * Closes the open file as it is, so the next fetch hands it over.
   */
  @Synchronized
  fun simulateGoodFetchLogFile() {
    closeCurrent()
  }

  /**
   * Ends the open file with a record cut short and closes it, so the next fetch hands over a
   * damaged file.
   */
  @Synchronized
  fun simulateBadFetchLogFile() {
    val directory = dir ?: return
    try {
      val out = output ?: openNewFile(directory)
      writeVarint(out, 16)
      out.write(ByteArray(4))
    } catch (e: IOException) {
      // the file is closed below in any case
    }
    closeCurrent()
  }

  private fun logFiles(directory: File): List<File> =
    directory.listFiles()?.filter { it.isFile && it.name.endsWith(SUFFIX) } ?: emptyList()

  private fun dropExpired(directory: File) {
    if (validMillis <= 0) return
    val oldest = System.currentTimeMillis() - validMillis
    logFiles(directory).filter { it != current && it.lastModified() < oldest }.forEach { it.delete() }
  }

  private fun openNewFile(directory: File): OutputStream {
    val file = File(directory, "${System.currentTimeMillis()}-${fileCounter++}$SUFFIX")
    return FileOutputStream(file, true).also {
      current = file
      output = it
    }
  }

  private fun closeCurrent() {
    try {
      output?.close()
    } catch (e: IOException) {
      // nothing more can be written to it anyway
    }
    output = null
    current = null
  }

  private fun varintSize(value: Int): Int {
    var size = 1
    var rest = value ushr 7
    while (rest != 0) {
      size++
      rest = rest ushr 7
    }
    return size
  }

  private fun writeVarint(out: OutputStream, value: Int) {
    var rest = value
    while (rest and 0x7f.inv() != 0) {
      out.write((rest and 0x7f) or 0x80)
      rest = rest ushr 7
    }
    out.write(rest)
  }
}
