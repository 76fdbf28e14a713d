/*
 * Subscribes to a stream of Unit events and shows a long toast on the main thread for each one.
 * The toast text is the application's label plus a fixed notice, and disposing the returned
 * Disposable stops the toasts.
 */
package com.liulishuo.env_inspector

import android.app.Application
import android.widget.Toast
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ObserveToastLambda(private val application: Application) : (Flowable<Unit>) -> Disposable {
    override fun invoke(flowable: Flowable<Unit>): Disposable {
        return flowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val prefix = with(application.applicationInfo) {
                        // A labelRes of 0 means the label has no string resource, so the raw
                        // nonLocalizedLabel is used instead.
                        if (labelRes == 0) nonLocalizedLabel.toString()
                        else application.getString(labelRes)
                    }
                    val text = "$prefix 已切换至后台"
                    Toast.makeText(application, text, Toast.LENGTH_LONG).apply { setText(text) }.show()
                }
    }
}
