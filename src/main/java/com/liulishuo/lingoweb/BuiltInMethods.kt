/*
 * Provides default implementations of two bridge methods, and the companion object serves as a
 * ready-made instance.
 */
package com.liulishuo.lingoweb

import android.content.Intent
import android.net.Uri

interface BuiltInMethods {
    companion object : BuiltInMethods

    fun openUrl(
        bard: Bard,
        url: String,
        callback: (Unit, Throwable?) -> Unit
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector makes the intent resolve only by action, category and
        // data.
        intent.component = null
        intent.selector = null
        try {
            bard.context.startActivity(intent)
        } catch (e: Exception) {
            callback(Unit, e)
            // The return keeps the callback from firing a second time with a null error.
            return
        }
        callback(Unit, null)
    }

    fun hasMethod(
        bard: Bard,
        methodName: String,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        // For example, "on.resume" and "off.resume" both check "resume" against the recognized
        // events.
        return if (methodName.startsWith("on.")) {
            callback(bard.recognizedEvents.contains(methodName.substring(3)), null)
        } else if (methodName.startsWith("off.")) {
            callback(bard.recognizedEvents.contains(methodName.substring(4)), null)
        } else {
            callback(bard.methods.containsKey(methodName), null)
        }
    }
}
