package com.liulishuo.supra.login.update

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.supra.center.util.dialoginorder.DialogPriority
import com.liulishuo.supra.center.util.dialoginorder.DialogPriorityUtil
import com.liulishuo.supra.center.util.dialoginorder.DialogWrapper
import com.liulishuo.supra.login.LoginLog
import com.liulishuo.supra.login.R
import java.io.File

/**
 * Checks the server for a newer app version, offers it in a dialog, and installs the APK that
 * UpdateService downloaded.
 */
object AppUpdateManager {
    private const val TAG = "AppUpdateManager"

    /**
     * A version code above this app's queues the update dialog in the activity's dialog queue
     * (DialogPriorityUtil); the same or an older one shows nothing.
     */
    fun checkUpdate(activity: Activity) {
        NetApi.createProjectService(UpdateApi::class.java).getLatestVersion()
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({ info ->
                LoginLog.logInfo(TAG, "latest version ${info.versionCode}, app ${DeviceInfo.getVersionCode()}")
                if (info.versionCode > DeviceInfo.getVersionCode() && !activity.isFinishing) {
                    DialogPriorityUtil.enqueueAndShow(
                        DialogWrapper(createDialog(activity, info), DialogPriority.IntPriority.ZeroPriority)
                    )
                }
            }, { LoginLog.logError(TAG, "check update failed: $it") })
    }

    /** A forced update has no "later" and stays open once the download starts. */
    private fun createDialog(activity: Activity, info: UpdateInfo): Dialog = Dialog(activity).apply {
        setContentView(R.layout.login_dialog_update)
        setCancelable(!info.forceUpdate)
        findViewById<TextView>(R.id.tv_update_title).text = activity.getString(R.string.login_update_title, info.version)
        findViewById<TextView>(R.id.tv_update_changes).text = info.changes
        findViewById<View>(R.id.btn_update_later).apply {
            visibility = if (info.forceUpdate) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
        findViewById<View>(R.id.btn_update_now).setOnClickListener {
            activity.startService(
                Intent(activity, UpdateService::class.java)
                    .putExtra("extra.app.version", info.version)
                    .putExtra("extra.app.url", info.url)
                    .putExtra("extra.app.md5", info.md5)
            )
            if (!info.forceUpdate) dismiss()
        }
    }

    /** Opens the system installer on the APK at [path]; nothing when there is no such file. */
    fun installApk(context: Context, path: String?) {
        val apk = path?.let { File(it) }?.takeIf { it.isFile } ?: return
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".update.fileprovider", apk)
        } else {
            Uri.fromFile(apk)
        }
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
