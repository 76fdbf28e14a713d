/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm): one client's handle on a channel. Joining makes the
 * client a member in the in-process registry that RtmClient keeps; the other members are told of
 * it, of the new member count and of every message sent to the channel. Logging out or releasing
 * the client leaves the channel.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            if (client.userId() == null) {
                client.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<RtmChannel> members = RtmClient.channels.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                RtmClient.channels.put(channelId, members);
            }
            if (members.contains(this)) {
                client.fail(callback, RtmClient.ERR_ALREADY_IN_CHANNEL, "already in channel " + channelId);
                return;
            }
            members.add(this);
            client.joined(this, true);
            RtmChannelMember member = new RtmChannelMember(client.userId(), channelId);
            for (RtmChannel other : members) {
                if (other != this) {
                    other.client.post(() -> other.listener.onMemberJoined(member));
                }
            }
            announceCount(members);
        }
        client.succeed(callback, null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (RtmClient.class) {
            List<RtmChannel> members = RtmClient.channels.get(channelId);
            if (members == null || !members.contains(this)) {
                client.fail(callback, RtmClient.ERR_NOT_IN_CHANNEL, "not in channel " + channelId);
                return;
            }
            RtmChannelMember from = new RtmChannelMember(client.userId(), channelId);
            for (RtmChannel other : members) {
                if (other != this) {
                    RtmMessage copy = new RtmMessage(message.getText());
                    other.client.post(() -> other.listener.onMessageReceived(copy, from));
                }
            }
        }
        client.succeed(callback, null);
    }

    /**
     * A message that the application's server sends to every member of a channel (the service's
     * server-side API), as a member named "server".
     */
    public static void sendFromServer(String channelId, String text) {
        synchronized (RtmClient.class) {
            List<RtmChannel> members = RtmClient.channels.get(channelId);
            if (members == null) {
                return;
            }
            RtmChannelMember from = new RtmChannelMember("server", channelId);
            for (RtmChannel member : members) {
                RtmMessage copy = new RtmMessage(text);
                member.client.post(() -> member.listener.onMessageReceived(copy, from));
            }
        }
    }

    RtmClient client() {
        return client;
    }

    RtmChannelListener listener() {
        return listener;
    }

    /** Leaves the channel, telling the others; the caller holds RtmClient's class lock. */
    void leaveLocked() {
        List<RtmChannel> members = RtmClient.channels.get(channelId);
        if (members == null || !members.remove(this)) {
            return;
        }
        client.joined(this, false);
        RtmChannelMember member = new RtmChannelMember(client.userId(), channelId);
        for (RtmChannel other : members) {
            other.client.post(() -> other.listener.onMemberLeft(member));
        }
        announceCount(members);
    }

    private static void announceCount(List<RtmChannel> members) {
        int count = members.size();
        for (RtmChannel member : members) {
            member.client.post(() -> member.listener.onMemberCountUpdated(count));
        }
    }
}
