package com.liulishuo.lingoscorer;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): the real-time speech detector.
 * Each 20 ms frame's level is its RMS over the quietest frame heard so far (the noise floor, at
 * least 1). Speech starts when a frame rises above the upper threshold and is detected once, after
 * that, a frame falls below the lower threshold: the speaker has said something and stopped.
 */
public class ProgressScorer {
    private static final int FRAME = 320;

    private float upperThreshold;
    private float lowerThreshold;
    private double noiseFloor;
    private boolean speaking;
    private boolean speechDetected;
    private final short[] frame = new short[FRAME];
    private int framed;

    public void setUpperThreshold(float threshold) {
        upperThreshold = threshold;
    }

    public void setLowerThreshold(float threshold) {
        lowerThreshold = threshold;
    }

    public void start() {
        noiseFloor = Double.MAX_VALUE;
        speaking = false;
        speechDetected = false;
        framed = 0;
    }

    public void process(short[] samples, int size) {
        for (int i = 0; i < size; i++) {
            frame[framed++] = samples[i];
            if (framed == FRAME) {
                onFrame();
                framed = 0;
            }
        }
    }

    private void onFrame() {
        double sum = 0;
        for (short s : frame) {
            sum += (double) s * s;
        }
        double rms = Math.max(1, Math.sqrt(sum / FRAME));
        noiseFloor = Math.min(noiseFloor, rms);
        double level = rms / noiseFloor;
        if (!speaking && level > upperThreshold) {
            speaking = true;
        } else if (speaking && level < lowerThreshold) {
            speechDetected = true;
        }
    }

    public boolean isSpeechDetected() {
        return speechDetected;
    }

    public void end() {
    }

    public void release() {
    }
}
