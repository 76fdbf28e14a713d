package com.liulishuo.alix

import androidx.fragment.app.FragmentActivity
import com.liulishuo.alix.model.WebShareParamModel

/**
 * What the host app does for the page: open a URL in its own web view, share, purchase (with the
 * order id or an error code and message as result) and learn that the container closed.
 */
abstract class ShareHandler {
    abstract fun share(activity: FragmentActivity, url: String)

    abstract fun shareWithParams(
        activity: FragmentActivity,
        shareModel: WebShareParamModel,
        successCallback: (String) -> Unit,
        errorCallback: (Int, String) -> Unit
    )

    abstract fun shareWithCallbacks(
        activity: FragmentActivity,
        upc: String?,
        integer: Int?,
        successCallback: (String) -> Unit,
        errorCallback: (Int, String) -> Unit
    )

    abstract fun cancel()
}
