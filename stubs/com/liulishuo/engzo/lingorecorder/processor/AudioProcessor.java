package com.liulishuo.engzo.lingorecorder.processor;

/**
 * Stand-in for the maker's lingorecorder library (not served anywhere): a consumer of the recorded
 * PCM (16-bit little-endian). The recorder starts it, flows each chunk to it, asks after each chunk
 * whether it wants the recording to stop, then ends and releases it.
 */
public interface AudioProcessor {
    void start() throws Exception;

    void flow(byte[] bytes, int size) throws Exception;

    boolean needExit();

    void end() throws Exception;

    void release();
}
