package com.liulishuo.engzo.lingorecorder.volume;

/**
 * Stand-in for the maker's lingorecorder library (not served anywhere): hears the volume of each
 * recorded chunk, on the main thread.
 */
public interface OnVolumeListener {
    void onVolume(double volume);
}
