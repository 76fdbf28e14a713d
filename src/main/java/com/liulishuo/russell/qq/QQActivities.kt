package com.liulishuo.russell.qq

import android.app.Activity

/** The activity a QQ login would start from: the given one, or the fragment's host. */
internal fun activityOf(authorize: QQAuthorize): Activity? = when (val input = authorize.input) {
    is QQAuthorize.AuthorizeInput.ActivityInput -> input.activity
    is QQAuthorize.AuthorizeInput.FragmentInput -> input.fragment?.activity
}
