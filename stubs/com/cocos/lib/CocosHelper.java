/*
 * Stand-in for the Cocos Creator engine's CocosHelper (com.cocos.lib). With no engine thread here,
 * work for the game thread runs on the main thread, after the caller returns.
 */
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    private static final Handler gameHandler = new Handler(Looper.getMainLooper());

    public static void runOnGameThread(Runnable runnable) {
        gameHandler.post(runnable);
    }
}
