/*
 * Relays a launched mini program's returned text, possibly null, to receivers inside this app as a
 * local broadcast with the text as an extra.
 */
package com.liulishuo.share.wechat;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MiniProgramCallbacks {
    public static void sendMiniProgramCallback(Context context, @Nullable String param) {
        Intent intent = new Intent("action.mini.program.callback");
        intent.putExtra("extra.key.extra.data", param);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
