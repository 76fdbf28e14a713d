/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: whether a change of channel attributes is announced to the channel's members.
 */
package io.agora.rtm;

public class ChannelAttributeOptions {
    private final boolean enableNotificationToChannelMembers;

    public ChannelAttributeOptions(boolean enableNotificationToChannelMembers) {
        this.enableNotificationToChannelMembers = enableNotificationToChannelMembers;
    }

    public boolean getEnableNotificationToChannelMembers() {
        return enableNotificationToChannelMembers;
    }
}
