/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm.jni): the native engine's connection states, whose
 * values are the states that RtmClientListener.onConnectionStateChanged reports.
 */
package io.agora.rtm.jni;

import io.agora.rtm.RtmStatusCode;

public enum CONNECTION_STATE {
    CONNECTION_STATE_CONNECTED(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED),
    CONNECTION_STATE_RECONNECTING(RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING);

    private final int value;

    CONNECTION_STATE(int value) {
        this.value = value;
    }

    public final int swigValue() {
        return value;
    }
}
