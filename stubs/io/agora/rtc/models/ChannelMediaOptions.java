/*
 * Stand-in for Agora's RTC SDK (io.agora.rtc.models): the subscription options handed to
 * RtcEngine.joinChannel.
 */
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
}
