package com.liulishuo.algorithm;

import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;

public final class AudioFormatProto {
    private static Descriptors.FileDescriptor
            fileDescriptor;

    static {
        String[] descriptorData = {
                ""
        };
        fileDescriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(
                        descriptorData, new Descriptors.FileDescriptor[]{
                        });
    }

    static final Descriptors.Descriptor audioFormatDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            fieldAccessorTable;

    static {
        audioFormatDescriptor = getDescriptor().o().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                audioFormatDescriptor,
                new String[]{"Type", "Quality", "AudioChannel", "AudioSampleRate",});
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
}
