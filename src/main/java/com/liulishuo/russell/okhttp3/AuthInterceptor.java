package com.liulishuo.russell.okhttp3;

import android.content.Context;

import com.liulishuo.russell.AppIdKind;
import com.liulishuo.russell.RussellConfig;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Every method throws UnsupportedOperationException, so a request sent through a chain holding
 * this interceptor fails in intercept. It is abstract: the RussellConfig members are left to a
 * subclass; RussellRefreshTokenInterceptor is the interceptor that refreshes on 401.
 */
public abstract class AuthInterceptor implements Interceptor, RussellConfig {

  public Context getContext() {
    throw new UnsupportedOperationException();
  }

  public String getAppId(AppIdKind kind) {
    throw new UnsupportedOperationException();
  }

  public String getApiToken() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Response intercept(Chain chain) {
    throw new UnsupportedOperationException();
  }

  /**
   * Never returns normally.
   */
  public static final String getToken(AuthInterceptor interceptor) {
    throw null;
  }
}
