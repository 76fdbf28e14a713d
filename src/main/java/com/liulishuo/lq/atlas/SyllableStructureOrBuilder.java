// source: atlas.proto

package com.liulishuo.lq.atlas;

/**
 * A protobuf message view with no accessors beyond those of MessageOrBuilder.
 */
public interface SyllableStructureOrBuilder extends
    com.liulishuo.relocate.protobuf.MessageOrBuilder {
}
