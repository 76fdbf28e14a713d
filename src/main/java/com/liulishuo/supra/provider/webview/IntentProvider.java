package com.liulishuo.supra.provider.webview;

import android.app.Activity;
import android.content.Intent;

import com.liulishuo.glue.IComponent;

/**
 * 创建对应的intent
 */
public interface IntentProvider extends IComponent {

    /**
     * 跳转到对应的webview.
     */
    Intent createIntent(Activity activity, String redirectUrl);
}
