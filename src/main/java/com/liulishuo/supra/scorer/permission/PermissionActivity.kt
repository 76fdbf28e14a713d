/*
 * Requests the runtime permissions passed in the intent's permission-list extra, then finishes
 * with RESULT_OK or RESULT_CANCELED, so a caller that launched it for a result learns whether
 * access was granted. onCreate fills permissionList and finishes as granted at once when there is
 * nothing to ask. Otherwise it issues the request with code 2000, which onRequestPermissionsResult
 * matches before deciding.
 */
package com.liulishuo.supra.scorer.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.liulishuo.supra.center.base.BaseActivity

class PermissionActivity : BaseActivity() {

    private val permissionList = ArrayList<String>()

    private fun finishDenied() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun finishGranted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringArrayListExtra("extra_permission_list")?.let {
            permissionList.addAll(it)
        }
        // A missing or empty extra counts as nothing to ask, so the activity reports success
        // without showing a prompt.
        if (permissionList.isEmpty()) {
            finishGranted()
        } else {
            // request permission
            ActivityCompat.requestPermissions(
                this, permissionList.toTypedArray(), 2000
            )

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are ignored, and the activity stays open.
        when (requestCode) {
            2000 -> {
                // only the first result decides the outcome
                grantResults.firstOrNull()?.let { result ->
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        finishGranted()
                    } else {
                        finishDenied()
                    }
                } ?: finishDenied()
            }
        }
    }

}
