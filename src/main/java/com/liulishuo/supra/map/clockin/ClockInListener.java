/*
 * Single-method callback that receives each clock-in's day, data and first-time flag.
 */
package com.liulishuo.supra.map.clockin;

public interface ClockInListener {
  /**
   * 签到监听
   */
  void onClockIn(int clockInDay, ClockInData clockInData,
      boolean isFirstClockIn);
}
