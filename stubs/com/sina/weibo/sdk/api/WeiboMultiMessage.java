/*
 * Stand-in for the Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk), which the registry does not
 * serve.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
