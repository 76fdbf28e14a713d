package com.liulishuo.algorithm;

import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;

public final class AudioFormatProto {
    private static Descriptors.FileDescriptor
            fileDescriptor;

    static {
        String[] descriptorData = {
                "\n\022audio_format.proto\022\talgorithm\"\224\002\n\013Audi" +
                "oFormat\022)\n\004type\030\001 \001(\0162\033.algorithm.AudioF" +
                "ormat.Type\022\017\n\007quality\030\002 \001(\005\022\025\n\raudio_cha" +
                "nnel\030\003 \001(\005\022\031\n\021audio_sample_rate\030\004 \001(\005\"\226\001" +
                "\n\004Type\022\013\n\007UNKNOWN\020\000\022\007\n\003WAV\020\001\022\t\n\005SPEEX\020\002\022" +
                "\007\n\003AAC\020\003\022\007\n\003FLC\020\004\022\007\n\003MP3\020\005\022\007\n\003OGG\020\006\022\007\n\003A" +
                "MR\020\007\022\010\n\004SILK\020\010\022\010\n\004OPUS\020\t\022\010\n\004AIFF\020\n\022\007\n\003M4" +
                "A\020\013\022\007\n\003PCM\020\014\022\020\n\014SPEEX_WECHAT\020\rB-\n\027com.li" +
                "ulishuo.algorithmB\020AudioFormatProtoP\001b\006p" +
                "roto3"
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
        audioFormatDescriptor = getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                audioFormatDescriptor,
                new String[]{"Type", "Quality", "AudioChannel", "AudioSampleRate",});
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return fileDescriptor;
    }
}
