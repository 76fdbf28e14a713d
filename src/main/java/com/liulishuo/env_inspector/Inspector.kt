package com.liulishuo.env_inspector

import java.io.File

// Candidate su locations: one per PATH entry, then the common system paths.
val sulocations: Sequence<File> get() = sequence {
    // With PATH unset, only the three fixed paths are yielded.
    System.getenv("PATH")?.split(':')?.asSequence()?.map { File(it, "su") }?.let { yieldAll(it) }
    yield(File("/system/bin/su"))
    yield(File("/system/xbin/su"))
    yield(File("/sbin/su"))
}
