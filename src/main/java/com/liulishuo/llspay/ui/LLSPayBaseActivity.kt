/*
 * Wraps every screen in a shared frame layout with a back button. Both setContentView overloads
 * inflate that frame and put the caller's content into its llspay_content container. They then
 * make the back button call onBackPressed with click tracking and install the frame as the real
 * content view. titleBar and titleView look views up by id on each read, so they are null until
 * setContentView has run.
 */
package com.liulishuo.llspay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

open class LLSPayBaseActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    this.supportActionBar?.hide()
    super.onCreate(savedInstanceState)
  }

  override fun setContentView(layoutResID: Int) {
    // The frame is inflated against the content parent for layout params but not attached, so
    // super.setContentView attaches it exactly once.
    val rootView = LayoutInflater.from(this).inflate(R.layout.activity_llspay_base_activity, findViewById<ViewGroup>(android.R.id.content), false)
    LayoutInflater.from(this).inflate(layoutResID, rootView.findViewById<ViewGroup>(R.id.llspay_content), true)
    rootView.findViewById<View>(R.id.llspay_bt_back)!!.setOnClickListener {
      onBackPressed()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    super.setContentView(rootView)
  }

  override fun setContentView(view: View?) {
    val rootView = LayoutInflater.from(this).inflate(R.layout.activity_llspay_base_activity, findViewById<ViewGroup>(android.R.id.content), false)
    rootView.findViewById<FrameLayout>(R.id.llspay_content)!!.addView(view)
    rootView.findViewById<View>(R.id.llspay_bt_back)!!.setOnClickListener {
      onBackPressed()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
    super.setContentView(rootView)
  }

  val titleBar: RelativeLayout?
    get() = findViewById(R.id.llspay_titlebar)

  val titleView: TextView?
    get() = findViewById(R.id.llspay_title)
}
