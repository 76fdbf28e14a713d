// Stand-in for OkDownload's ResumeFailedCause (the maker's library, absent): why a download could
// not resume. The stand-in never resumes a download, so it names no cause.
package com.liulishuo.okdownload.core.cause

enum class ResumeFailedCause
