/*
 * Shows one image full screen. start puts the URL in an intent extra, onCreate reads it back and
 * displays it, and tapping the image closes the screen. Transition animations are turned off both
 * when opening and when finishing.
 */
package com.liulishuo.supra.im.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.displayImage
import com.liulishuo.supra.center.viewbinding.activityRootView
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.im.R
import com.liulishuo.supra.im.databinding.ImActivityPhotoBinding

class PhotoActivity : BaseActivity() {

    private val viewBinding: ImActivityPhotoBinding by viewBindingActivity { ImActivityPhotoBinding.bind(it.activityRootView) }

    override fun finish() {
        super.finish()
        // Turns off the closing animation, to match the instant open done in start.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_activity_photo)
        // A missing extra becomes an empty string, which is passed to displayImage.
        val photoUrl = intent?.getStringExtra(KEY_PHOTO_URL) ?: ""
        viewBinding.photoView.setOnClickListener {
            finish()
        }
        viewBinding.photoView.displayImage(photoUrl)
    }

    companion object {
        private const val KEY_PHOTO_URL = "key_photo_url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, PhotoActivity::class.java).apply {
                putExtra(KEY_PHOTO_URL, url)
            }
            context.startActivity(intent)
            (context as? AppCompatActivity)?.overridePendingTransition(0, 0)
        }
    }
}
