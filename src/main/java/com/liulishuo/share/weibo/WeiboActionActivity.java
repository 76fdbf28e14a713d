/*
 * Shares one ShareContent to Weibo. It reads the content from its launch intent or saved state,
 * picks a path by the share way code, and hands a text and/or image message to the Weibo share
 * handler. Image paths load the bitmap on a worker thread and come back to the main thread first.
 * The SDK answer arrives in onActivityResult, which closes the activity, and onDestroy then
 * reports code -3 through the share callback manager.
 */
package com.liulishuo.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.util.ShareCallbackManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * 微博操作Activity
 */
public class WeiboActionActivity extends Activity implements WbShareCallback {

    private WbShareHandler shareHandler;
    private ShareContent shareContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WeiboActionActivity", "onCreate: ");
        shareHandler = new WbShareHandler(this);

        shareContent = (ShareContent) getIntent().getSerializableExtra("param_share_content");
        // Saved state wins over the intent, so a recreated activity resumes with the same content;
        // if the saved bundle lacks the key, the content becomes null and the activity finishes.
        if (savedInstanceState != null) {
            shareContent = (ShareContent) savedInstanceState.getSerializable("param_share_content");
        }

        startShare();
    }

    private void startShare() {
        Log.i("WeiboActionActivity", "startShareWeibo: ");
        if (shareContent == null) {
            finish();
            return;
        }
        // Registration happens here so it precedes every shareMessage call, including the ones
        // posted later by the image tasks.
        shareHandler.registerApp();

        // Codes: 1 text only, 2 description with image, 3 description plus target link with image,
        // 4 music, which throws; any other code throws IllegalArgumentException.
        switch (shareContent.getShareWay()) {
            // 纯文本分享
            case 1:
                shareTextOnly(shareContent);
                break;
            // 文本图片分享
            case 2:
                shareImageAsync(shareContent);
                break;
            // 链接分享
            case 3:
                shareWebpageAsync(shareContent);
                break;
            // 音乐分享
            case 4:
                shareMusic(shareContent);
                break;
            default:
                throw new IllegalArgumentException("unknown share way: " + shareContent.getShareWay());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (shareContent != null) {
            // Both save overloads write the same key that onCreate reads back after the system
            // recreates the activity.
            outState.putSerializable("param_share_content", shareContent);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (shareContent != null) {
            outState.putSerializable("param_share_content", shareContent);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onDestroy() {
        // Every destroy reports -3 to the share callback manager, however the share ended.
        ShareCallbackManager.sendCallbackResult(this, -3);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // no op
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the closing transition.
        overridePendingTransition(0, 0);
    }

    private void shareImageAsync(ShareContent shareContent) {
        // A main-looper handler makes the task's result run on the UI thread, where the share
        // handler is used.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new ShareImageTask(this, shareContent, mainHandler)).start();
    }

    private void shareWebpageAsync(ShareContent shareContent) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new ShareImageDeliveryTask(this, shareContent, mainHandler)).start();
    }

    // 微博暂不支持分享音乐
    private void shareMusic(ShareContent shareContent) {
        throw new IllegalStateException("微博暂不支持分享音乐");
    }

    private void shareTextOnly(final ShareContent shareContent) {
        shareTextAndImage(shareContent.getContent(), null);
    }

    /**
     * Called on the main thread, either directly for text or by the image tasks. Text is added
     * only when non-empty and an image only when the bitmap is non-null, so with neither the
     * message is sent with no objects.
     */
    final void shareTextAndImage(String content, Bitmap bitmap) {
        Log.i("WeiboActionActivity", "allInOneShare: ");
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        if (!TextUtils.isEmpty(content)) {
            TextObject textObject = new TextObject();
            textObject.text = content;
            weiboMessage.textObject = textObject;
        }

        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
        }

        shareHandler.shareMessage(weiboMessage, false);
    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareFail() {

    }

    @Override
    public void onWbShareCancel() {

    }

    // SDK 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHandler.doResultIntent(data, this);
        // The share callbacks are empty, so this is where the screen closes once the SDK result
        // has been passed in; the check avoids finishing twice.
        if (!isFinishing()) {
            finish();
        }
    }
}
