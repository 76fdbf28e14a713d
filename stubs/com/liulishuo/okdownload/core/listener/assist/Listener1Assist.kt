// Stand-in for OkDownload's Listener1Assist (the maker's library, absent): the model handed to a
// DownloadListener1 at a task's start and end.
package com.liulishuo.okdownload.core.listener.assist

class Listener1Assist {
    class Listener1Model
}
