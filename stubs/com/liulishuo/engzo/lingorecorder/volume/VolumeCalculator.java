package com.liulishuo.engzo.lingorecorder.volume;

/**
 * Stand-in for the maker's lingorecorder library (not served anywhere): turns a recorded chunk
 * into a volume level for the volume listener.
 */
public interface VolumeCalculator {
    double calculateVolume(byte[] chunk, int size, int offset);
}
