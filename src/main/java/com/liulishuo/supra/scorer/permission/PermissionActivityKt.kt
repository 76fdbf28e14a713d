/*
 * Extension helpers for the record-audio permission on a FragmentActivity. checkRecordPermission
 * only tests the current state and reports through one of two callbacks. launchRecordPermission
 * builds on it: when access is missing, it starts PermissionActivity for a result and maps the
 * result code back to the callbacks. showRecordGuideDialog is a separate prompt whose confirm
 * button opens the system permission settings.
 */
package com.liulishuo.supra.scorer.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.util.Gt3Binding
import com.liulishuo.supra.center.util.OnActivityResultHelper
import com.liulishuo.supra.center.util.PermissionUtil
import com.liulishuo.supra.scorer.R
import com.liulishuo.supra.scorer.ScorerLogger
import com.liulishuo.supra.ui.dialog.BaseAlertDialog

fun FragmentActivity.checkRecordPermission(
    grantedCallback: () -> Unit,
    deniedCallback: ((Array<String>) -> Unit)
) {
    val permissionList = arrayOf(Manifest.permission.RECORD_AUDIO)
    if (PermissionUtil.instance.hasPermissions(
            this,
            permissionList
        )
    ) {
        grantedCallback()
    } else {
        // The denied callback receives the checked permissions, so the caller can request exactly
        // those.
        deniedCallback(permissionList)
    }
}

fun FragmentActivity.launchRecordPermission(
    grantedCallback: () -> Unit,
    deniedCallback: () -> Unit
) {
    checkRecordPermission(
        grantedCallback = {
            grantedCallback()
        },
        deniedCallback = { permissionList ->
            OnActivityResultHelper(this).observeResult({ fragment, requestCode ->
                val intent = Intent(fragment.context, PermissionActivity::class.java).apply {
                    // PermissionActivity reads this same key; with a different key its list would
                    // be empty and it would report success without asking.
                    putStringArrayListExtra(
                        "extra_permission_list", ArrayList(permissionList.asList())
                    )
                }
                fragment.startActivityForResult(intent, requestCode)
            }, 2000)
                .singleOrError()
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe({
                    // Any result other than RESULT_OK, including the user backing out, counts as
                    // denied.
                    if (it.resultCode == Activity.RESULT_OK) {
                        grantedCallback()
                    } else {
                        deniedCallback()
                    }
                }, {
                    ScorerLogger.logError(
                        "PermissionActivity",
                        it,
                        "launchRecordPermission fail"
                    )
                    // A failed result stream is logged and treated as a denial, so the caller
                    // still gets an outcome.
                    deniedCallback()
                })
        })
}

fun FragmentActivity.showRecordGuideDialog(
    cancelCallback: (() -> Unit)? = null,
    commitCallback: (() -> Unit)? = null
) {
    BaseAlertDialog.create(this)
        .setExtraText(R.string.ui_recorder_permission)
        .setContentText(R.string.ui_recorder_permission_tips)
        .setPositiveButtonText(R.string.ui_permission_commit)
        .setNegativeButtonText(R.string.ui_permission_cancel)
        .setNegativeListener {
            cancelCallback?.invoke()
        }
        .setPositiveListener {
            // The caller's commit callback runs before the settings screen is opened.
            commitCallback?.invoke()
            Gt3Binding.instance.openPermissionSettings(this)
        }
        .show()
}
