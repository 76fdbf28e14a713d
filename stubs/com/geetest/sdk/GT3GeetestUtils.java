// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk): the captcha session. No person is
// asked: the custom flow "clicks" at once, and getGeetest passes the challenge it was given with a
// validate and seccode made from it. Callbacks run on the main looper, as the real SDK's do.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

public class GT3GeetestUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) { }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** Starts the flow whose first step the app answers in onButtonClick. */
    public void startCustomFlow() {
        main.post(() -> {
            GT3Listener listener = listener();
            if (listener != null) listener.onButtonClick();
        });
    }

    /** Shows the captcha for the challenge in the config's api1 JSON; here it is passed at once. */
    public void getGeetest() {
        main.post(() -> {
            GT3Listener listener = listener();
            if (listener == null) return;
            JSONObject api1 = config.getApi1Json();
            String challenge = api1 == null ? null : api1.optString("challenge", null);
            if (challenge == null) {
                listener.onFailed(new GT3ErrorBean("-1", "no challenge"));
                return;
            }
            try {
                String validate = md5(challenge + api1.optString("gt"));
                JSONObject result = new JSONObject();
                result.put("geetest_challenge", challenge);
                result.put("geetest_validate", validate);
                result.put("geetest_seccode", validate + "|jordan");
                listener.onDialogReady(null);
                listener.onDialogResult(result.toString());
            } catch (Exception e) {
                listener.onFailed(new GT3ErrorBean("-2", e.toString()));
            }
        });
    }

    public void dismissGeetestDialog() { }

    public void destory() {
        config = null;
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
