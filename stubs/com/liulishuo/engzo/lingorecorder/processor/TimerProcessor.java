package com.liulishuo.engzo.lingorecorder.processor;

/**
 * Stand-in for the maker's lingorecorder library (not served anywhere): stops the recording once
 * it has run for the given time.
 */
public class TimerProcessor implements AudioProcessor {
    private final long durationInMillis;
    private long startedAt;
    private boolean timeUp;

    public TimerProcessor(long durationInMillis) {
        this.durationInMillis = durationInMillis;
    }

    @Override
    public void start() {
        startedAt = System.nanoTime();
        timeUp = false;
    }

    @Override
    public void flow(byte[] bytes, int size) {
        timeUp = (System.nanoTime() - startedAt) / 1_000_000 >= durationInMillis;
    }

    /**
     * True once the time is up: the recording stopped on time rather than by hand.
     */
    @Override
    public boolean needExit() {
        return timeUp;
    }

    @Override
    public void end() {
    }

    @Override
    public void release() {
    }
}
