// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): the answer to an asynchronous
// call such as a login, given on the client's own thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
