package com.liulishuo.share.wechat;

/**
 * Holds on to a share's listener until release(), which LifeCycleToRelease calls when the activity
 * that started the share is destroyed.
 */
public interface WechatListener {
    void release();
}
