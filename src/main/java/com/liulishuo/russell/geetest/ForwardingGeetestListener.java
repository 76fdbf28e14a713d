/*
 * Wraps a GT3Listener and relays each callback to it, skipping the delegate when it is null.
 * onDialogReady and onDialogResult run the GT3Listener base method first and then the delegate.
 * The other six callbacks call only the delegate. A subclass can override one callback and still
 * reach the delegate by calling super.
 */
package com.liulishuo.russell.geetest;

import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

public class ForwardingGeetestListener extends GT3Listener {
    /**
     * May be null. Every callback checks it, so with a null delegate only the two base calls in
     * onDialogReady and onDialogResult still run.
     */
    private final GT3Listener delegate;

    public ForwardingGeetestListener(GT3Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDialogReady(String s) {
        // The base method runs first, and the delegate runs only after it returns.
        super.onDialogReady(s);
        if (delegate != null) {
            delegate.onDialogReady(s);
        }
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        // The base version is not called here, only the delegate.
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
    public void onFailed(GT3ErrorBean response) {
        if (delegate != null) {
            delegate.onFailed(response);
        }
    }
}
