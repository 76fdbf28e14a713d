// source: intonation_feedback.proto

package com.liulishuo.lq.atlas;

/**
 * Read access to a protobuf message; it declares no getters beyond MessageOrBuilder.
 */
public interface IntonationHowOrBuilder extends
    com.liulishuo.relocate.protobuf.MessageOrBuilder {
}
