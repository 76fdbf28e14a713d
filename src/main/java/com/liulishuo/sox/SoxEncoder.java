/*
 * Writes 16-bit PCM samples to an output file through a native encoder. open() prepares the output
 * path and stores the handle that the native init returns. writeSamples() forwards each chunk with
 * that handle, so it must come after a successful open(). close() releases the handle and resets
 * it to 0, so further calls do nothing.
 */
package com.liulishuo.sox;

/**
 * 通过 native sox 将 pcm 数据编码写入输出文件
 */
public class SoxEncoder {

    static {
        System.loadLibrary("SoxEffect");
    }

    private long encoderPointer = 0;
    private String outputPath;

    public SoxEncoder(String outputPath) {
        this.outputPath = outputPath;
    }

    private native long[] init(String outputPath);

    private native void release(long encoderPointer);

    private native void encode(long encoderPointer, short[] data, int len);

    public void writeSamples(short[] data, int size) {
        encode(encoderPointer, data, size);
    }

    public void open() throws SoxEncoderInitException {
        SoxFiles.prepare(outputPath);

        long[] result = init(outputPath);

        // A status of 0 means success. Any other status goes into the exception message, and a
        // null result gives a message with no code.
        if (result != null && result[0] == 0) {
            encoderPointer = result[1]; // 返回结果中 [0] 代表状态， [1] 代表 pointer
        } else if (result != null) {
            throw new SoxEncoderInitException(String.format("sox encoder init output = %s fail error = %d", outputPath, result[0]));
        } else {
            throw new SoxEncoderInitException("sox encoder init fail output = " + outputPath);
        }
    }


    public void close() {
        if (encoderPointer != 0) {
            release(encoderPointer);
            encoderPointer = 0;
        }
    }

}
