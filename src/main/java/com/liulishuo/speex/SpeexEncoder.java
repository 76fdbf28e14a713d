/*
 * Collects 16-bit PCM samples into frames and encodes each full frame with a native Speex encoder.
 * initialize() creates the encoder at the given quality and sizes the frame buffer from the frame
 * size the native side reports. encodeBuffer() then returns encoded bytes only when a frame fills,
 * and null otherwise.
 */
package com.liulishuo.speex;

import java.nio.ShortBuffer;

/**
 * Speex 语音编码器, 攒满一帧 pcm 数据后交给 native 编码
 */
public class SpeexEncoder {

    static {
        System.loadLibrary("speex");
    }

    private long encoderPointer;
    private short[] frameBuffer;
    private int bufferOffset;
    private int frameSize;

    private native long internalInit(int quality);

    private native int getFrameSize(long encoderPointer);

    private native byte[] encode(long encoderPointer, int offset, int size, short[] buffer);

    private native void release(long encoderPointer);

    public byte[] encodeBuffer(ShortBuffer audioData) {
        if (encoderPointer == 0) {
            throw new IllegalStateException("pointer is 0,maybe you not init");
        }
        // Each call encodes at most one frame. With frameSize 160 and bufferOffset 100, 80
        // remaining samples fill the frame with 60 and leave 20 in audioData, which the caller
        // must pass again.
        if (audioData.remaining() + bufferOffset >= frameSize) {

            audioData.get(frameBuffer,
                    bufferOffset,
                    frameSize - bufferOffset);
            bufferOffset = 0;
            return encode(encoderPointer,
                    0,
                    frameBuffer.length,
                    frameBuffer);
        } else {
            int length = audioData.remaining();
            audioData.get(frameBuffer, bufferOffset, length);
            bufferOffset += length;
        }
        return null;
    }

    public void initialize(int quality) {
        encoderPointer = internalInit(quality);
        frameSize = getFrameSize(encoderPointer);
        frameBuffer = new short[frameSize];
        bufferOffset = 0;
    }

    public void close() {
        release(encoderPointer);
        encoderPointer = 0;
    }


}
