/*
 * Contract for sending a page URL or a JSON object through a Bard, each reporting a Boolean
 * outcome or a Throwable through a callback.
 */
package com.liulishuo.lingoweb;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface BardBridgeHandler {
    void loadPage(Bard bardBridge, String url, Function2<? super Boolean, ? super Throwable, Unit> callback);

    void sendPage(Bard bridge, String url, Function2<? super Boolean, ? super Throwable, Unit> callback);

    void sendJson(Bard bridge, JSONObject json, Function2<? super Boolean, ? super Throwable, Unit> callback);
}
