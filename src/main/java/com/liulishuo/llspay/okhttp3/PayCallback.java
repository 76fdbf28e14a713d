/*
 * Implements OkHttp's Callback with empty onFailure and onResponse bodies, so neither outcome of a
 * call triggers any action here.
 */
package com.liulishuo.llspay.okhttp3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PayCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}
