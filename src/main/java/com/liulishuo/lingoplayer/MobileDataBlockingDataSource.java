package com.liulishuo.lingoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import okhttp3.Call;

/**
 * HTTP data source that refuses to load while the active network is mobile data.
 */
class MobileDataBlockingDataSource extends com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource {
  private Context context;

  MobileDataBlockingDataSource(@NonNull Context context, @NonNull Call.Factory callFactory,
      @Nullable String userAgent) {
    super(callFactory, userAgent, null);
    this.context = context;
  }

  @Override
  public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
    ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // When the active network is null, the request goes on to super.open without any check.
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    if (activeNetwork != null) {
      // Loading over mobile data is refused.
      if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        // Thrown before super.open, so no request is made over mobile data. Only TYPE_MOBILE is
        // refused; every other network type passes.
        throw new ForbidException(dataSpec, 1);
      }
    }
    return super.open(dataSpec);
  }
}
