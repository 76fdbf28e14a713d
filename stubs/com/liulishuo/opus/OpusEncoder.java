package com.liulishuo.opus;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the maker's Ogg/Opus encoder (a native library, not served anywhere, and no Opus
 * encoder is to be had here): writes the samples it is given to the file as they are, 16-bit
 * little-endian PCM at the rate and channel count it was opened with.
 */
public class OpusEncoder {
    private OutputStream output;

    /**
     * Opens the output file; 0 when it is open, 1 when it can't be.
     */
    public long open(String path, int sampleRate, int channels, int bitRate) {
        try {
            output = new BufferedOutputStream(new FileOutputStream(path));
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public void write(short[] samples, int size) {
        if (output == null) {
            return;
        }
        try {
            for (int i = 0; i < size; i++) {
                output.write(samples[i]);
                output.write(samples[i] >> 8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("opus write failed", e);
        }
    }

    /**
     * Writes out what is still buffered.
     */
    public void finish() {
        try {
            if (output != null) {
                output.flush();
            }
        } catch (IOException e) {
            throw new IllegalStateException("opus finish failed", e);
        }
    }

    public void release() {
        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
        } finally {
            output = null;
        }
    }
}
