/*
 * Callbacks for the bind-mobile flow: sending a code, then receiving the session, the final
 * response, completion, or an error.
 */
package com.liulishuo.russell.ui;

import android.content.Context;

import com.liulishuo.russell.BindFinal;
import com.liulishuo.russell.BindMobileSession;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hooks for the bind-mobile flow.
 */
public interface BindMobileView {

  /**
   * Takes the regions, the current one, and a function to call when the region changes.
   */
  Function0<Unit> sendCode(Context context, List<RegionCode> regions,
      RegionCode current, Function1<? super RegionCode, Unit> onRegionChanged);

  void onSession(BindMobileSession resp);

  void onResponse(BindFinal.Response resp);

  void onDone();

  void onError(Throwable error);
}
