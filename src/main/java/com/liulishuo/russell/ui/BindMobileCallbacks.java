/*
 * Hooks a bind-mobile fragment calls into: one to send a verification code for a chosen region,
 * and stage callbacks that each receive the fragment.
 */
package com.liulishuo.russell.ui;

import android.content.Context;

import com.liulishuo.russell.BindFinal;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Business hooks for [BindMobileFragment].
 */
public interface BindMobileCallbacks {

  /**
   * Receives the region list, the current region, and a function to call with a newly chosen
   * region; returns a Function0 of Unit.
   */
  Function0<Unit> sendCode(Context context, List<RegionCode> regions,
      RegionCode current, Function1<? super RegionCode, Unit> onRegionChanged);

  void onBindStart(BindMobileFragment fragment);

  void onCodeSent(BindMobileFragment fragment);

  /**
   * Receives the final bind response together with the fragment.
   */
  void onBindSuccess(BindMobileFragment fragment, BindFinal.Response resp);

  void onBindFinish(BindMobileFragment fragment);

  void onBindFailed(BindMobileFragment fragment, Throwable error);
}
