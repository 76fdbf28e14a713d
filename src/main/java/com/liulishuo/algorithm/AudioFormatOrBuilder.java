package com.liulishuo.algorithm;

import com.liulishuo.relocate.protobuf.MessageOrBuilder;

public interface AudioFormatOrBuilder extends MessageOrBuilder {
}
