/*
 * OkHttp callback with empty handlers, so a call enqueued with it has its failure or response
 * ignored.
 */
package com.liulishuo.russell.okhttp3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NoopCallbackE implements Callback {

  @Override
  public void onFailure(Call call, IOException e) {
  }

  @Override
  public void onResponse(Call call, Response response)
      throws IOException {
  }
}
