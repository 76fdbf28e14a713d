// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk), which no registry serves: only the
// members the login SDK calls. The captcha needs a person; this stand-in passes it.
package com.geetest.sdk;

/** The captcha's callbacks; every one does nothing unless overridden. */
public abstract class GT3Listener {
    public void onDialogReady(String s) { }

    public void onReceiveCaptchaCode(int i) { }

    public void onDialogResult(String s) { }

    public void onStatistics(String s) { }

    public void onClosed(int i) { }

    public void onButtonClick() { }

    public void onSuccess(String s) { }

    public void onFailed(GT3ErrorBean errorBean) { }
}
