/*
 * Gives an activity one shared OnActivityResultFragment, which it finds by tag or adds on first
 * use, and passes result observation on to it. The fragment is looked up lazily on the first
 * observeResult call, and that result is cached, including a null one.
 */
package com.liulishuo.supra.center.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class OnActivityResultHelper(activity: FragmentActivity) {
    private val activityResultFragment: OnActivityResultFragment? by lazy { activity.getOrAddFragment() }

    private fun FragmentActivity.findExistingFragment(): OnActivityResultFragment? =
        this.supportFragmentManager.findFragmentByTag(TAG) as? OnActivityResultFragment

    private fun FragmentActivity.getOrAddFragment(): OnActivityResultFragment? {
        // A finishing or destroyed activity gets no fragment, so observeResult then emits result
        // code 0 (Activity.RESULT_CANCELED) with null data.
        if (isFinishing || isDestroyed) return null
        return findExistingFragment() ?: OnActivityResultFragment().also { fragment ->
            this.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        }
    }

    fun observeResult(launch: (Fragment, requestCode: Int) -> Unit, requestCode: Int) =
        activityResultFragment?.observeActivityResult(launch, requestCode) ?: Observable.just(ActivityResultInfo(requestCode, 0, null))

    companion object {
        private const val TAG = "OnActivityResultHelper"
    }
}
