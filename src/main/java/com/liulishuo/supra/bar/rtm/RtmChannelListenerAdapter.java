/*
 * Gives the RtmChannelListener callbacks bodies so a subclass overrides only the events it needs.
 * Member-count, attribute and text-message callbacks do nothing. Image, file, join and leave
 * events are logged with their object under this class's tag.
 */
package com.liulishuo.supra.bar.rtm;

import com.liulishuo.supra.bar.BarLogger;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.List;

/**
 * 默认实现, 部分回调只打印日志
 */
public class RtmChannelListenerAdapter implements RtmChannelListener {
    @Override
    public void onMemberCountUpdated(int i) {
    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> list) {
    }

    /**
     * Empty, so incoming text messages are ignored unless a subclass overrides this.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {
        BarLogger.log("RtmChannelListenerAdapter", "onImageMessageReceived ", rtmImageMessage);
    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {
        BarLogger.log("RtmChannelListenerAdapter", "onFileMessageReceived ", rtmFileMessage);

    }

    /**
     * Only logs the member; membership is not tracked here.
     */
    @Override
    public void onMemberJoined(RtmChannelMember rtmChannelMember) {
        BarLogger.log("RtmChannelListenerAdapter", "onMemberJoined ", rtmChannelMember);
    }

    @Override
    public void onMemberLeft(RtmChannelMember rtmChannelMember) {
        BarLogger.log("RtmChannelListenerAdapter", "onMemberLeft ", rtmChannelMember);
    }
}
