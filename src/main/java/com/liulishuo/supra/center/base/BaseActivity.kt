package com.liulishuo.supra.center.base

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The app's activities: Rx subscriptions end with the activity, LiveData is observed for its
 * lifetime, and finishOnStop closes it once another screen covers it.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()
    private var finishOnStop = false

    /** Light navigation bar, with dark buttons. */
    protected open val isLightNavigationBar: Boolean
        get() = false

    open fun logTag(): String = javaClass.simpleName

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Finishes this activity when it stops, after the next screen has covered it. */
    fun finishOnStop() {
        finishOnStop = true
    }

    fun <T> observeLiveData(liveData: LiveData<T>, onNext: (T) -> Unit) {
        liveData.observe(this, Observer { onNext(it) })
    }

    @JvmName("observeLiveDataExt")
    fun <T> LiveData<T>.observeLiveData(onNext: (T) -> Unit) {
        observe(this@BaseActivity, Observer { onNext(it) })
    }

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isLightNavigationBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun onStop() {
        super.onStop()
        if (finishOnStop) {
            finish()
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
