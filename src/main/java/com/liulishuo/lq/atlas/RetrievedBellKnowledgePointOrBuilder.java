// source: atlas.proto

package com.liulishuo.lq.atlas;

/**
 * A protobuf read-only view that adds no accessors to MessageOrBuilder.
 */
public interface RetrievedBellKnowledgePointOrBuilder extends
    com.liulishuo.relocate.protobuf.MessageOrBuilder {
}
