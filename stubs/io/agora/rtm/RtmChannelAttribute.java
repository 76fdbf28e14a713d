/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: one key of a channel's attributes, stamped with who set it and when.
 */
package io.agora.rtm;

public class RtmChannelAttribute {
    private final String key;
    private final String value;
    private String lastUpdateUserId = "";
    private long lastUpdateTs;

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    RtmChannelAttribute(String key, String value, String lastUpdateUserId, long lastUpdateTs) {
        this(key, value);
        this.lastUpdateUserId = lastUpdateUserId;
        this.lastUpdateTs = lastUpdateTs;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public long getLastUpdateTs() {
        return lastUpdateTs;
    }

    @Override
    public String toString() {
        return "RtmChannelAttribute{key='" + key + "', value='" + value + "', lastUpdateUserId='" + lastUpdateUserId
                + "', lastUpdateTs=" + lastUpdateTs + "}";
    }
}
