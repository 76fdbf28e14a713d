package com.liulishuo.russell.geetest;

import com.geetest.sdk.c_2;
import com.geetest.sdk.e;

/**
 * Forwards each callback to the delegate when it is non-null. With a null delegate, every forward
 * does nothing.
 */
public class ForwardingGeetestListener extends e {
    private final e delegate;

    public ForwardingGeetestListener(e delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDialogReady(String s) {
        // Only onDialogReady and onDialogResult also run the base class handler, and they run it
        // before the delegate.
        super.onDialogReady(s);
        if (delegate != null) {
            delegate.onDialogReady(s);
        }
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        if (delegate != null) {
            delegate.onReceiveCaptchaCode(i);
        }
    }

    @Override
    public void onDialogResult(String s) {
        super.onDialogResult(s);
        if (delegate != null) {
            delegate.onDialogResult(s);
        }
    }

    @Override
    public void onStatistics(String s) {
        if (delegate != null) {
            delegate.onStatistics(s);
        }
    }

    @Override
    public void onClosed(int i) {
        if (delegate != null) {
            delegate.onClosed(i);
        }
    }

    @Override
    public void onButtonClick() {
        if (delegate != null) {
            delegate.onButtonClick();
        }
    }

    @Override
    public void onSuccess(String s) {
        if (delegate != null) {
            delegate.onSuccess(s);
        }
    }

    @Override
    public void onFailed(c_2 response) {
        if (delegate != null) {
            delegate.onFailed(response);
        }
    }
}
