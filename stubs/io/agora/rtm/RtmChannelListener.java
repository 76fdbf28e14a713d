/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: what a channel's member is told: the members, messages and attributes of the channel.
 */
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {
    void onMemberCountUpdated(int count);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
