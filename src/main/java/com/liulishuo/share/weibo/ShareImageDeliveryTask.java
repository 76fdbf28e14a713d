/*
 * Loads the share image on a worker thread, then posts the bitmap through the given handler, so
 * the activity builds the Weibo message on that handler's thread, which is the main thread when
 * called from the activity.
 */
package com.liulishuo.share.weibo;

import android.graphics.Bitmap;
import android.os.Handler;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ImageUtils;

class ShareImageDeliveryTask implements Runnable {
    final Handler handler;
    final ShareContent content;
    final WeiboActionActivity activity;

    ShareImageDeliveryTask(WeiboActionActivity activity, ShareContent content, Handler handler) {
        this.activity = activity;
        this.content = content;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.loadBitmap(content.getImageUrl());
        this.handler.post(new ShareOnMainThread(bitmap));
    }

    class ShareOnMainThread implements Runnable {
        Bitmap bitmap;

        ShareOnMainThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // Description and target link are joined by one space, e.g. "Hi" and "u" give "Hi u";
            // a null description becomes the text "null".
            String desc = content.getDesc() + " " + content.getTargetUrl();
            activity.shareTextAndImage(desc, bitmap);
        }
    }
}
