// Stand-in for OkDownload's EndCause (the maker's library, absent): how a download task ended.
package com.liulishuo.okdownload.core.cause

enum class EndCause {
    COMPLETED, ERROR
}
