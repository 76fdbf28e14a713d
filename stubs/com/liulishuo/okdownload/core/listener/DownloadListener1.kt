// Stand-in for OkDownload's DownloadListener1 (the maker's library, absent): what a download task
// reports, on the main thread.
package com.liulishuo.okdownload.core.listener

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

abstract class DownloadListener1 {
    abstract fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model)

    abstract fun retry(task: DownloadTask, cause: ResumeFailedCause)

    abstract fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long)

    abstract fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long)

    abstract fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model)
}
