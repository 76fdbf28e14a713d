/*
 * Passes share results through a local broadcast. sendCallbackResult broadcasts an error code
 * under a fixed action. Each receiver created by registerCallback maps that code onto its
 * ShareCallback and then unregisters itself. Registration must happen before the send, since a
 * receiver only sees broadcasts sent while it is registered.
 */
package com.liulishuo.share.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ShareCallbackManager {


    /**
     * 注册 分享成功回调
     *
     * @param context     Context
     * @param shareResult 回调
     * @param requestCode 回调标识
     */
    public static void registerCallback(final Context context, final ShareCallback shareResult, final int requestCode) {
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // The receiver unregisters after its first broadcast, so a later share needs a new
        // registerCallback. Every receiver still registered gets each broadcast, so two pending
        // registrations both fire on one result.
        localBroadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleCallbackResult(shareResult, intent, requestCode);
                localBroadcastManager.unregisterReceiver(this);
            }
        }, new IntentFilter("send share callback message"));
    }

    /**
     * 处理回调结果
     *
     * @param shareResult 回调接口
     * @param intent      callback intent
     * @param requestCode requestCode
     */
    private static void handleCallbackResult(ShareCallback shareResult, Intent intent, final int requestCode) {
        // With a null callback the result is only logged; the receiver still unregisters
        // afterwards.
        if (shareResult != null) {
            // A missing errCode defaults to -1 and is reported as an error. Codes 0 and -2 map to
            // success and cancel; any other value is ignored and no callback method runs.
            final int errCode = intent.getIntExtra("errCode", -1);
            switch (errCode) {
                case 0:
                    shareResult.onSuccess(requestCode);
                    break;
                case -2:
                    shareResult.onCancel(requestCode);
                    break;
                case -1:
                    shareResult.onError(requestCode, new RuntimeException("share exception"));
                    break;
                default:
            }
        } else {
            Log.d("ShareCallbackManager", "[shareCallback]mShareListener is null");
        }
    }

    /**
     * 发送分享结果
     *
     * @param context   Context
     */
    public static void sendCallbackResult(Context context, final int errorCode) {
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // The action string must match the filter in registerCallback exactly, or no receiver is
        // triggered.
        final Intent intent = new Intent("send share callback message");
        intent.putExtra("errCode", errorCode);
        // LocalBroadcastManager delivers asynchronously on the main thread, so receivers run after
        // this method returns.
        localBroadcastManager.sendBroadcast(intent);
    }


}
