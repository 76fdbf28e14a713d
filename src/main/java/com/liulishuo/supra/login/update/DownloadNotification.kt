package com.liulishuo.supra.login.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.liulishuo.supra.login.R

/**
 * The notification of the APK download, with its progress; UpdateService shows it in the foreground
 * under the same id.
 */
class DownloadNotification(private val service: Service) {

    private val builder: NotificationCompat.Builder by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, service.getString(R.string.login_update_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(service.getString(R.string.login_update_downloading))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
    }

    /** Shows the progress, 0 to 100, and returns the notification shown. */
    fun showProgress(progress: Int): Notification =
        builder.setProgress(100, progress, false).setContentText("$progress%").build().also {
            NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, it)
        }

    companion object {
        private const val CHANNEL_ID = "app_update"

        /** The id UpdateService starts its foreground with. */
        private const val NOTIFICATION_ID = 1
    }
}
