// source: atlas.proto

package com.liulishuo.lq.atlas;

/**
 * Declares nothing beyond MessageOrBuilder; reads go through the base interface.
 */
public interface BellKnowledgePointRelationOrBuilder extends
    com.liulishuo.relocate.protobuf.MessageOrBuilder {
}
