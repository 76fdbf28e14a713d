/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers. This client relays in-process instead: every client of the run shares one
 * registry of the users logged in, the channels' members and the channels' attributes, so two
 * clients in one process see each other's peer messages, channel messages and attribute changes.
 * A second login under the same user id takes over and aborts the first, as the service does. The
 * listeners and callbacks are called on the main thread; a released client gets no more calls.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    static final int ERR_INVALID_ARGUMENT = 1;
    static final int ERR_NOT_LOGGED_IN = 2;
    static final int ERR_ALREADY_LOGGED_IN = 3;
    static final int ERR_PEER_UNREACHABLE = 4;
    static final int ERR_NOT_IN_CHANNEL = 5;
    static final int ERR_ALREADY_IN_CHANNEL = 6;

    /** The registry every client of the run shares; guarded by the class lock. */
    private static final Map<String, RtmClient> online = new HashMap<>();
    static final Map<String, List<RtmChannel>> channels = new HashMap<>();
    private static final Map<String, LinkedHashMap<String, RtmChannelAttribute>> attributes = new HashMap<>();
    private static long lastUpdateTs;

    /**
     * No code here ever calls the listener's onTokenExpired, which the SDK calls when the login
     * token expires.
     */
    private final RtmClientListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<RtmChannel> joined = new ArrayList<>();
    private String userId;
    private boolean released;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.isEmpty() || listener == null) {
            throw new IllegalArgumentException("RtmClient needs a context, an app id and a listener");
        }
        return new RtmClient(listener);
    }

    /**
     * Writes no log and always returns 0, unlike the SDK, which writes its log to the given file.
     */
    public int setLogFile(String filePath) {
        return 0;
    }

    public RtmMessage createMessage() {
        return new RtmMessage("");
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    /**
     * The token is never checked, unlike the service, which rejects an invalid or expired token
     * when the project requires one.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            if (userId == null || userId.trim().isEmpty() || released) {
                fail(callback, ERR_INVALID_ARGUMENT, "invalid user id");
                return;
            }
            if (this.userId != null) {
                fail(callback, ERR_ALREADY_LOGGED_IN, "already logged in");
                return;
            }
            RtmClient previous = online.get(userId);
            if (previous != null) {
                previous.signOut();
                previous.post(() -> previous.listener.onConnectionStateChanged(
                        RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED,
                        RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN));
            }
            online.put(userId, this);
            this.userId = userId;
        }
        post(() -> {
            listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTING,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN);
            listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        });
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            signOut();
        }
        post(() -> listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT));
        succeed(callback, null);
    }

    public void release() {
        synchronized (RtmClient.class) {
            if (userId != null) {
                signOut();
            }
            released = true;
        }
        main.removeCallbacksAndMessages(null);
    }

    /**
     * The options are ignored, so nothing is kept for an offline peer; the SDK reads them, for
     * example enableOfflineMessaging.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        final RtmClient peer;
        final String from;
        synchronized (RtmClient.class) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (message == null) {
                fail(callback, ERR_INVALID_ARGUMENT, "no message");
                return;
            }
            peer = online.get(peerId);
            if (peer == null) {
                fail(callback, ERR_PEER_UNREACHABLE, "peer " + peerId + " is offline");
                return;
            }
            from = userId;
        }
        final RtmMessage copy = new RtmMessage(message.getText());
        peer.post(() -> peer.listener.onMessageReceived(copy, from));
        succeed(callback, null);
    }

    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> list,
                                             ChannelAttributeOptions options, ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            LinkedHashMap<String, RtmChannelAttribute> current = attributesOf(channelId);
            for (RtmChannelAttribute attribute : list) {
                lastUpdateTs = Math.max(System.currentTimeMillis(), lastUpdateTs + 1);
                current.put(attribute.getKey(),
                        new RtmChannelAttribute(attribute.getKey(), attribute.getValue(), userId, lastUpdateTs));
            }
            announceAttributes(channelId, options);
        }
        succeed(callback, null);
    }

    public void deleteChannelAttributesByKeys(String channelId, List<String> keys, ChannelAttributeOptions options,
                                              ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            attributesOf(channelId).keySet().removeAll(keys);
            announceAttributes(channelId, options);
        }
        succeed(callback, null);
    }

    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        getChannelAttributesByKeys(channelId, null, callback);
    }

    /** The attributes under the given keys, or all of them for null keys. */
    public void getChannelAttributesByKeys(String channelId, List<String> keys,
                                           ResultCallback<List<RtmChannelAttribute>> callback) {
        List<RtmChannelAttribute> found = new ArrayList<>();
        synchronized (RtmClient.class) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (RtmChannelAttribute attribute : attributesOf(channelId).values()) {
                if (keys == null || keys.contains(attribute.getKey())) {
                    found.add(attribute);
                }
            }
        }
        succeed(callback, found);
    }

    String userId() {
        return userId;
    }

    void post(Runnable call) {
        main.post(() -> {
            if (!released) {
                call.run();
            }
        });
    }

    <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            ErrorInfo error = new ErrorInfo(code, description);
            post(() -> callback.onFailure(error));
        }
    }

    void joined(RtmChannel channel, boolean in) {
        if (in) {
            joined.add(channel);
        } else {
            joined.remove(channel);
        }
    }

    /** Leaves every channel and the registry; the caller holds the class lock. */
    private void signOut() {
        for (RtmChannel channel : new ArrayList<>(joined)) {
            channel.leaveLocked();
        }
        online.remove(userId);
        userId = null;
    }

    private static LinkedHashMap<String, RtmChannelAttribute> attributesOf(String channelId) {
        LinkedHashMap<String, RtmChannelAttribute> current = attributes.get(channelId);
        if (current == null) {
            current = new LinkedHashMap<>();
            attributes.put(channelId, current);
        }
        return current;
    }

    private static void announceAttributes(String channelId, ChannelAttributeOptions options) {
        List<RtmChannel> members = channels.get(channelId);
        if (options == null || !options.getEnableNotificationToChannelMembers() || members == null) {
            return;
        }
        for (RtmChannel member : members) {
            List<RtmChannelAttribute> all = new ArrayList<>(attributesOf(channelId).values());
            member.client().post(() -> member.listener().onAttributesUpdated(all));
        }
    }
}
