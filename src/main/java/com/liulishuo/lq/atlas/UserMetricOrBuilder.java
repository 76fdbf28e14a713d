// source: atlas.proto

package com.liulishuo.lq.atlas;

/**
 * Implemented by both UserMetric and its Builder; it adds nothing to MessageOrBuilder.
 */
public interface UserMetricOrBuilder extends
    com.liulishuo.relocate.protobuf.MessageOrBuilder {
}
