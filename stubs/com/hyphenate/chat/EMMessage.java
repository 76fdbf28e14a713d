// Stand-in for the Hyphenate (Easemob) IM SDK (not served, native): one message, read from the
// server stand-in's JSON form ({id, from, to, timestamp, type: txt | img | custom, ...}).
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only id, sender, receiver, time and body; the SDK's message also has a type, a direction,
 * a status and extension attributes, which this stub lacks.
 */
public class EMMessage {
    private final String msgId;
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;

    private EMMessage(String msgId, String from, String to, long msgTime, EMMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    static EMMessage fromJson(JSONObject json) throws JSONException {
        EMMessageBody body;
        switch (json.optString("type")) {
            case "txt":
                body = new EMTextMessageBody(json.optString("msg"));
                break;
            case "img":
                body = new EMImageMessageBody(json.optString("thumb"));
                break;
            case "custom":
                Map<String, String> params = new LinkedHashMap<>();
                JSONObject exts = json.optJSONObject("params");
                if (exts != null) {
                    for (Iterator<String> keys = exts.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, exts.optString(key));
                    }
                }
                body = new EMCustomMessageBody(json.optString("event"), params);
                break;
            default:
                // Voice, video, location, file: bodies the stand-in doesn't carry.
                body = new EMMessageBody() {
                };
        }
        return new EMMessage(json.getString("id"), json.getString("from"), json.getString("to"),
                json.getLong("timestamp"), body);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
