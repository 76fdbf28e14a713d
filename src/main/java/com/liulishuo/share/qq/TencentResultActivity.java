/*
 * Invisible relay activity for QQ sharing. onCreate reads a share id from the intent and asks the
 * matching pending holder to launch the share. onActivityResult then hands the result to the
 * Tencent SDK with that holder's listener. shareId is the state that ties the two calls together.
 */
package com.liulishuo.share.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

public class TencentResultActivity extends Activity {

    private String shareId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result is delivered once: the pending entry is removed and the activity finishes.
        // With no matching entry the activity finishes as well.
        if (!TextUtils.isEmpty(shareId)) {
            HashMap<String, QqShareCallbackHolder> pending = QqShareCallbackHolder.getPending();
            QqShareCallbackHolder holder = pending.get(shareId);
            if (holder != null) {
                // The Tencent SDK dispatches the result to the holder's IUiListener before the
                // entry is removed from the map.
                Tencent.onActivityResultData(requestCode, resultCode, intent, holder.getListener());
                pending.remove(shareId);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The key_share_id extra selects the pending entry; a missing or empty id, or an id with
        // no entry, finishes the activity at once.
        shareId = intent.getStringExtra("key_share_id");
        if (!TextUtils.isEmpty(shareId)) {
            QqShareCallbackHolder holder = QqShareCallbackHolder.getPending().get(shareId);
            if (holder != null) {
                holder.launch(this);
                return;
            }
        }
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Alpha 0 makes the window fully transparent, so the activity shows nothing while it waits
        // for the result.
        layoutParams.alpha = 0f;
        window.setAttributes(layoutParams);

    }
}
