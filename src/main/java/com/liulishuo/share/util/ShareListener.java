package com.liulishuo.share.util;

/**
 * The outcome of one share; channel is the WeChat scene it was shared to.
 */
public interface ShareListener {
    void onShareSuccess(int channel);

    void onShareError(int channel, Exception ex);

    void onShareCancel(int channel);
}
