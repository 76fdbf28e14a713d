/*
 * Pairs a resource file with the hash recorded for it.
 */
package com.liulishuo.asset.delite

import java.io.File

internal data class HashedFile(val file: File, val resourceHash: String)
