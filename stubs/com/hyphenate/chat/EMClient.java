/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served; it runs its messaging in native code
 * against Easemob's servers). This client talks to the server stand-in instead, at the address the
 * system property supra.server gives: a login is checked there, then the user's messages are
 * fetched from it (at login the backlog, then by long polls for new ones) and kept in memory by
 * the chat manager. Answers and listeners are called on the client's own threads, as the SDK
 * calls them.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int SERVER_NOT_REACHABLE = 300;
    private static final int POLL_MILLIS = 10_000;
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private boolean initialized;
    private volatile String currentUser;
    /** Counts the logins and logouts: a poll goes on while the login that started it stands. */
    private volatile long session;
    private volatile HttpURLConnection polling;

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        initialized = true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, EMCallBack callback) {
        new Thread(() -> {
            EMChatManager.Store store;
            List<EMMessage> backlog = new ArrayList<>();
            long mine;
            long lastSeq;
            try {
                synchronized (this) {
                    if (!initialized) throw new IllegalStateException("EMClient.init was not called");
                }
                JSONObject body = new JSONObject().put("username", username).put("password", password);
                if (request("POST", "/easemob/token", body).optString("user").isEmpty()) {
                    callback.onError(USER_AUTHENTICATION_FAILED, "wrong user name or password");
                    return;
                }
                synchronized (this) {
                    logout(false);
                    currentUser = username;
                    mine = ++session;
                    store = chatManager.open(username);
                }
                lastSeq = parse(request("GET", messagesPath(username, store.lastSeq, 0), null), backlog, store.lastSeq);
            } catch (Exception e) {
                callback.onError(SERVER_NOT_REACHABLE, String.valueOf(e));
                return;
            }
            callback.onSuccess();
            chatManager.deliver(store, backlog, lastSeq, false);
            poll(mine, username, store);
        }, "easemob-login").start();
    }

    /** Logs the user out and stops fetching messages; 0 when done. */
    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        session++;
        HttpURLConnection connection = polling;
        if (connection != null) connection.disconnect();
        chatManager.close();
        return 0;
    }

    /** Fetches the user's new messages while they stay logged in, one long poll after another. */
    private void poll(long mine, String username, EMChatManager.Store store) {
        while (session == mine) {
            try {
                List<EMMessage> messages = new ArrayList<>();
                long lastSeq = parse(request("GET", messagesPath(username, store.lastSeq, POLL_MILLIS), null), messages, store.lastSeq);
                if (session == mine) chatManager.deliver(store, messages, lastSeq, true);
            } catch (Exception e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /** Reads the server's messages into the list; gives the last sequence number now fetched. */
    private static long parse(JSONObject reply, List<EMMessage> into, long lastSeq) throws JSONException {
        JSONArray array = reply.optJSONArray("messages");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            into.add(EMMessage.fromJson(json));
            lastSeq = Math.max(lastSeq, json.getLong("seq"));
        }
        return lastSeq;
    }

    private static String messagesPath(String username, long since, int waitMillis) throws IOException {
        return "/easemob/users/" + URLEncoder.encode(username, "UTF-8") + "/messages?since=" + since + "&wait=" + waitMillis;
    }

    private JSONObject request(String method, String path, JSONObject body) throws Exception {
        String server = System.getProperty("supra.server");
        if (server == null) throw new IOException("no IM server: supra.server is not set");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + path).openConnection();
        if (body == null) polling = connection;
        try {
            connection.setRequestMethod(method);
            connection.setReadTimeout(POLL_MILLIS * 2);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
            }
            if (status >= 500) throw new IOException("IM server answered " + status);
            return new JSONObject(bytes.size() == 0 ? "{}" : bytes.toString("UTF-8"));
        } finally {
            if (polling == connection) polling = null;
        }
    }
}
