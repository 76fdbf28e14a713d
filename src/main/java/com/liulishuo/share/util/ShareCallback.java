/*
 * Result callback for a share; each method is tagged with the caller's request code.
 */
package com.liulishuo.share.util;

public interface ShareCallback {

    /**
     * 分享成功
     */
    void onSuccess(int requestCode);

    /**
     * 分享失败
     */
    void onError(int requestCode, Exception e);

    /**
     * 分享取消
     */
    void onCancel(int requestCode);
}
