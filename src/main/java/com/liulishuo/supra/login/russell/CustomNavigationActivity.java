/*
 * Reports a launch to ColdLaunchTracer on each resume of a NavigationActivity subclass.
 */
package com.liulishuo.supra.login.russell;

import com.liulishuo.russell.ui.real_name.NavigationActivity;
import com.liulishuo.supra.center.performance.ColdLaunchTracer;

/**
 * 冷启动时间统计打点
 */
public class CustomNavigationActivity extends NavigationActivity {
  @Override
  protected void onResume() {
    super.onResume();
    // Runs after super.onResume, so the parent's resume work completes first.
    ColdLaunchTracer.INSTANCE.reportLaunch(false);
  }
}
