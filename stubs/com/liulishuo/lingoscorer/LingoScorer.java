package com.liulishuo.lingoscorer;

import com.liulishuo.deepscorer.DeepScorer;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): one scoring run of a task. It
 * hands the task's input and the 16-bit samples to the deep scorer engine (DeepScorer, whose native
 * library is the stand-in engine) and returns the engine's report.
 */
public class LingoScorer {
    private final LingoScorerBuilder builder;
    private DeepScorer engine;

    LingoScorer(LingoScorerBuilder builder) {
        this.builder = builder;
    }

    public void start() throws Exception {
        DeepScorer scorer = new DeepScorer(builder.input());
        scorer.startScoring();
        engine = scorer;
    }

    public void process(short[] samples, int size) throws ProcessException {
        if (engine == null) {
            throw new ProcessException(-1, "scorer not started");
        }
        byte[] bytes = new byte[size * 2];
        for (int i = 0; i < size; i++) {
            bytes[2 * i] = (byte) samples[i];
            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        engine.processAudio(bytes, bytes.length);
    }

    /**
     * The engine's report: a serialized AssessmentResult.
     */
    public byte[] end() throws EndException {
        if (engine == null) {
            throw new EndException(-1, "scorer not started");
        }
        return engine.finish();
    }

    public void release() {
        if (engine != null) {
            engine.cancel();
            engine = null;
        }
    }
}
