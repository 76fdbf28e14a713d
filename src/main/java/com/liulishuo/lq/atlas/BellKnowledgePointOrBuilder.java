// source: atlas.proto

package com.liulishuo.lq.atlas;

/**
 * Adds no accessors of its own beyond those MessageOrBuilder declares.
 */
public interface BellKnowledgePointOrBuilder extends
    com.liulishuo.relocate.protobuf.MessageOrBuilder {
}
