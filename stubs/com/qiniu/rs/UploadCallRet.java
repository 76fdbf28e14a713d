/*
 * Stand-in for the Qiniu Android SDK 6.x: a successful upload's answer, with the stored key and
 * the file's hash.
 */
package com.qiniu.rs;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadCallRet extends CallRet {
    private final String key;
    private final String hash;

    public UploadCallRet(int statusCode, String response) throws JSONException {
        super(statusCode, response, null);
        JSONObject json = new JSONObject(response);
        key = json.optString("key");
        hash = json.optString("hash");
    }

    public String getKey() {
        return key;
    }

    public String getHash() {
        return hash;
    }
}
