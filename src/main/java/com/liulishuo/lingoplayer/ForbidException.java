package com.liulishuo.lingoplayer;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * A load that is refused before any request is made, such as one over mobile data.
 */
public class ForbidException extends HttpDataSource.HttpDataSourceException {
  public ForbidException(DataSpec dataSpec, int type) {
    super("loading is forbidden on this network", dataSpec, type);
  }
}
