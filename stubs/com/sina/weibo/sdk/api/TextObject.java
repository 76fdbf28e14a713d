/*
 * Stand-in for the Weibo SDK's TextObject (com.sina.weibo.sdk), which the registry does not serve.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
