/*
 * Stand-in for the QQ connect SDK's Tencent entry point (com.tencent.tauth), which the registry does
 * not serve. QQ is another app and is not rebuilt: no QQ result ever comes back here.
 */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    /**
     * Passes a QQ activity result to listener; true when the result was one of QQ's. Without a QQ app
     * there is none, so this is always false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
