package com.liulishuo.lingoweb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error sent back to JavaScript as {"message": ..., "code": -1}, the shape Bard gives any other
 * throwable.
 */
public class WebError extends Exception {

    public WebError(String message) {
        super(message);
    }

    public WebError(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("message", getMessage());
            json.put("code", -1);
        } catch (JSONException e) {
            LingoLog.error("WebError toJSON", e);
        }
        return json;
    }
}
