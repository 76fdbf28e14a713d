package com.liulishuo.lingoplayer;

import android.content.Context;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import okhttp3.Call;

/**
 * Creates a new MobileDataBlockingDataSource on every call, using the same context, call factory
 * and user agent. defaultRequestProperties is not passed on.
 */
final class MobileDataBlockingDataSourceFactory extends HttpDataSource.BaseFactory {
  private final Context context;
  private final String userAgent;
  private final Call.Factory callFactory;

  MobileDataBlockingDataSourceFactory(Context context, Call.Factory callFactory, String userAgent) {
    this.context = context;
    this.userAgent = userAgent;
    this.callFactory = callFactory;
  }

  @Override
  protected MobileDataBlockingDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
    return new MobileDataBlockingDataSource(context, callFactory, userAgent);
  }
}
