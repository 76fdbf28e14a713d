package com.liulishuo.thanossdk.utils

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Turns a log file's absolute path into the file name sent with its upload, so that the server
 * can tell the files of one device apart; decode gives the path back.
 */
object FileNameCodec {
    fun encode(path: String): String = URLEncoder.encode(path, "UTF-8")

    fun decode(name: String): String = URLDecoder.decode(name, "UTF-8")
}
