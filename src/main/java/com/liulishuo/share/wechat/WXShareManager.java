/*
 * Sends a ShareContent to WeChat and reports the outcome to one ShareListener. share first
 * registers this object for lifecycle release and for WeChat's answer. It then builds the media
 * message on a background thread and hands it to send on the main thread. buildMessage loads the
 * image bytes and picks the WeChat object by shareWay, and send turns a null message or a refused
 * request into onError. The callback methods forward to the listener until release clears it and
 * the context.
 */
package com.liulishuo.share.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.share.R;
import com.liulishuo.share.model.ShareContent;
import com.liulishuo.share.model.ShareContentMiniProgram;
import com.liulishuo.share.util.ImageUtils;
import com.liulishuo.share.util.LifeCycleToRelease;
import com.liulishuo.share.util.ShareCallback;
import com.liulishuo.share.util.ShareCallbackManager;
import com.liulishuo.share.util.ShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a ShareContent to WeChat through api. The shareType given to share is the WeChat scene (0
 * chat, 1 moments); WeChat's answer comes back through WechatHandlerActivity and
 * ShareCallbackManager and is passed to the ShareListener with the scene as channel.
 */
public class WXShareManager implements WechatListener, ShareCallback {
    /**
     * WeChat's limits on a thumbnail and on a mini program card's cover.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int MINI_PROGRAM_COVER_MAX_BYTES = 128 * 1024;
    /**
     * Byte limit for the full image of a picture share, which is requested at 1080 by 1080.
     */
    private static final int IMAGE_MAX_BYTES = 10 * 1024 * 1024;
    /**
     * Width and height for the picture, web page and music thumbnails; the mini program cover uses
     * 500 by 400 instead.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Not final, because release sets it to null; string then falls back to an empty message.
     */
    private Context context;
    private final IWXAPI api;
    /**
     * Null until setShareListener is called and again after release, so every callback checks it
     * first.
     */
    private ShareListener shareListener;
    /**
     * Posting through the main looper makes send, and any listener call it makes, run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WXShareManager(Context context, IWXAPI api) {
        this.context = context;
        this.api = api;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * shareType becomes req.scene and is also the channel given to the listener. Both
     * registrations happen before the message is built or sent.
     */
    public void share(final ShareContent content, final int shareType) {
        LifeCycleToRelease.attachToActivity(context, this);
        ShareCallbackManager.registerCallback(context, this, shareType);
        // Images may come from the network, so the message is built off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If buildMessage throws, as it does for an unknown shareWay, the exception stays
                // on this thread and send is never posted.
                final WXMediaMessage message = buildMessage(content);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        send(message, content, shareType);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null only when a picture share's full image fails to load. A null thumbnail just
     * leaves thumbData null, and the message is still sent.
     */
    private WXMediaMessage buildMessage(ShareContent content) {
        WXMediaMessage message = new WXMediaMessage();
        message.title = content.getTitle();
        message.description = content.getDesc();
        switch (content.getShareWay()) {
            case ShareContent.SHARE_WAY_TEXT:
                WXTextObject text = new WXTextObject();
                text.text = content.getContent();
                message.mediaObject = text;
                // For text, the description is replaced by the content instead of getDesc.
                message.description = content.getContent();
                return message;
            case ShareContent.SHARE_WAY_PIC:
                // A null result here aborts the whole share, and send reports it as the
                // empty-picture error.
                byte[] image = ImageUtils.loadImageBytes(content.getImageUrl(), IMAGE_MAX_BYTES, 1080, 1080);
                if (image == null) {
                    return null;
                }
                message.mediaObject = new WXImageObject(image);
                // The same URL is loaded a second time, under the 32 KB (32768 bytes) thumbnail
                // limit.
                message.thumbData = ImageUtils.loadImageBytes(content.getImageUrl(), THUMB_MAX_BYTES, THUMB_SIZE, THUMB_SIZE);
                return message;
            case ShareContent.SHARE_WAY_WEBPAGE:
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = content.getTargetUrl();
                message.mediaObject = webpage;
                message.thumbData = ImageUtils.loadImageBytes(content.getImageUrl(), THUMB_MAX_BYTES, THUMB_SIZE, THUMB_SIZE);
                return message;
            case ShareContent.SHARE_WAY_MUSIC:
                WXMusicObject music = new WXMusicObject();
                music.musicUrl = content.getTargetUrl();
                message.mediaObject = music;
                message.thumbData = ImageUtils.loadImageBytes(content.getImageUrl(), THUMB_MAX_BYTES, THUMB_SIZE, THUMB_SIZE);
                return message;
            case ShareContent.SHARE_WAY_MINI_PROGRAM:
                // The cast holds for content built as ShareContentMiniProgram; a plain
                // ShareContent with shareWay 5 throws ClassCastException here.
                ShareContentMiniProgram card = (ShareContentMiniProgram) content;
                WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                miniProgram.webpageUrl = card.getTargetUrl();
                miniProgram.userName = card.getUserName();
                miniProgram.path = card.getPath();
                miniProgram.miniprogramType = card.getMiniProgramType();
                message.mediaObject = miniProgram;
                // The cover uses the larger 128 KB (131072 bytes) limit at 500 by 400.
                message.thumbData = ImageUtils.loadImageBytes(card.getImageUrl(), MINI_PROGRAM_COVER_MAX_BYTES, 500, 400);
                return message;
            default:
                throw new IllegalArgumentException("unknown share way: " + content.getShareWay());
        }
    }

    private void send(WXMediaMessage message, ShareContent content, int shareType) {
        // A null message comes only from a failed picture load; the error goes to the listener
        // with the scene as channel.
        if (message == null) {
            onError(shareType, new IllegalStateException(string(R.string.share_pic_empty)));
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Combines shareWay and the send time: a web page share sent at millisecond 1000 gets
        // "share3_1000".
        req.transaction = "share" + content.getShareWay() + "_" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareType;
        // A false return is reported at once as an error. Otherwise the outcome arrives later
        // through the ShareCallback methods.
        if (!api.sendReq(req)) {
            onError(shareType, new IllegalStateException(string(R.string.share_failed)));
        }
    }

    private String string(int id) {
        // After release this returns an empty string, so error messages built from then on carry
        // no text.
        return context != null ? context.getString(id) : "";
    }

    @Override
    public void onSuccess(int requestCode) {
        if (shareListener != null) {
            shareListener.onShareSuccess(requestCode);
        }
    }

    @Override
    public void onError(int requestCode, Exception e) {
        if (shareListener != null) {
            shareListener.onShareError(requestCode, e);
        }
    }

    @Override
    public void onCancel(int requestCode) {
        if (shareListener != null) {
            shareListener.onShareCancel(requestCode);
        }
    }

    @Override
    public void release() {
        // Drops both references so that nothing is reached after the activity ends; any later
        // callback does nothing.
        shareListener = null;
        context = null;
    }
}
