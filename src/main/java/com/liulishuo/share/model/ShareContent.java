/*
 * Holds one share's kind and its text, image and link fields. All are set once in the constructor
 * and only read through getters afterwards.
 */
package com.liulishuo.share.model;

import java.io.Serializable;

/**
 * What to share and how: shareWay is 1 text, 2 text and image, 3 web page, 4 music, 5 mini program.
 * It travels in intents as a Serializable.
 */
public class ShareContent implements Serializable {
    /**
     * WXShareManager switches on these values to pick the WeChat media object, and it throws for
     * any other value.
     */
    public static final int SHARE_WAY_TEXT = 1;
    public static final int SHARE_WAY_PIC = 2;
    public static final int SHARE_WAY_WEBPAGE = 3;
    public static final int SHARE_WAY_MUSIC = 4;
    public static final int SHARE_WAY_MINI_PROGRAM = 5;

    private final int shareWay;
    private final String title;
    private final String content;
    private final String desc;
    private final String imageUrl;
    private final String targetUrl;

    /**
     * Nothing is checked here: any string may be null, and a shareWay outside 1 to 5 is accepted
     * until the message is built.
     */
    public ShareContent(int shareWay, String title, String content, String desc, String imageUrl, String targetUrl) {
        this.shareWay = shareWay;
        this.title = title;
        this.content = content;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    public int getShareWay() {
        return shareWay;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
