/*
 * Stand-in for Agora's RTC SDK (io.agora.rtc): the voice engine is native and talks to Agora's
 * network, so it can't run here. This plain engine keeps the SDK's rules that the app's code
 * meets (one engine at a time, one channel at a time, uid 0 means "assign one") and answers on the
 * main thread as the engine does: joining reports the connection and the join success, then the
 * call's stats every two seconds while in the channel; leaving reports the last stats. No audio
 * is captured, sent or played, so the mute, role and volume settings are accepted and do nothing.
 * The link loses no packets unless a run says how lossy it is (packetLossRate), as a bad network.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc.models.ChannelMediaOptions;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final long STATS_INTERVAL_MS = 2000;

    private static RtcEngine engine;
    private static int lastUid = 1000;
    /** The share of packets (percent) the link loses each way, as the stats report it. */
    public static volatile int packetLossRate;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private long joinedAt;

    private final Runnable statsTask = new Runnable() {
        @Override
        public void run() {
            handler.onRtcStats(stats());
            main.postDelayed(this, STATS_INTERVAL_MS);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Returns the engine in place, or makes one for this handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty() || handler == null) {
            throw new IllegalArgumentException("RtcEngine needs a context, an app id and a handler");
        }
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    /** Drops the engine: it leaves its channel and sends no callback any more. */
    public static synchronized void destroy() {
        if (engine != null) {
            engine.channel = null;
            engine.main.removeCallbacksAndMessages(null);
            engine = null;
        }
    }

    public static String getErrorDescription(int code) {
        switch (code) {
            case ERR_INVALID_ARGUMENT:
                return "invalid argument";
            case ERR_JOIN_CHANNEL_REJECTED:
                return "already in a channel";
            default:
                return "error " + code;
        }
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        return joinChannel(token, channelName, optionalInfo, optionalUid, new ChannelMediaOptions());
    }

    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid,
                                        ChannelMediaOptions options) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        final String joined = channelName;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : nextUid();
        joinedAt = SystemClock.elapsedRealtime();
        final int joinedUid = uid;
        main.post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
            handler.onJoinChannelSuccess(joined, joinedUid, (int) (SystemClock.elapsedRealtime() - joinedAt));
        });
        main.postDelayed(statsTask, STATS_INTERVAL_MS);
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats last = stats();
        channel = null;
        main.removeCallbacks(statsTask);
        main.post(() -> {
            handler.onLeaveChannel(last);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public synchronized int getConnectionState() {
        return channel != null ? Constants.CONNECTION_STATE_CONNECTED : Constants.CONNECTION_STATE_DISCONNECTED;
    }

    private static synchronized int nextUid() {
        return ++lastUid;
    }

    /** The call so far: its length, the one user in it and the link's loss; nothing is sent, so no bytes. */
    private IRtcEngineEventHandler.RtcStats stats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = 1;
        stats.txPacketLossRate = packetLossRate;
        stats.rxPacketLossRate = packetLossRate;
        return stats;
    }
}
