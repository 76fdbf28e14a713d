/*
 * Stand-in for Agora's RTM SDK (io.agora.rtm), whose messaging runs in a native engine against
 * Agora's servers: a text message, to a peer or to a channel.
 */
package io.agora.rtm;

public class RtmMessage {
    private String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "RtmMessage{text='" + text + "'}";
    }
}
