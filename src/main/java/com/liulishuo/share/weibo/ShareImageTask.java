/*
 * Downloads the share image on a worker thread and posts it to the activity's main-thread handler,
 * where the description is shared together with the bitmap.
 */
package com.liulishuo.share.weibo;

import android.graphics.Bitmap;
import android.os.Handler;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ImageUtils;

/**
 * 下载图片并分享到微博
 */
class ShareImageTask implements Runnable {
    final WeiboActionActivity activity;
    final Handler handler;
    final ShareContent content;

    ShareImageTask(WeiboActionActivity activity, ShareContent content, Handler handler) {
        this.activity = activity;
        this.content = content;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Whatever loadBitmap returns, including null, is posted; a null bitmap makes the activity
        // share the text alone.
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
            String desc = content.getDesc();
            activity.shareTextAndImage(desc, bitmap);
        }
    }
}
