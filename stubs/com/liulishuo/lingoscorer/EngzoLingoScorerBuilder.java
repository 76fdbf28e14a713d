package com.liulishuo.lingoscorer;

import com.liulishuo.deepscorer.ReadaloudScorer;
import com.liulishuo.deepscorer.ScoreBuffer;

import java.io.Serializable;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): a read-aloud task, scored against
 * a reference sentence with the given model file.
 */
public class EngzoLingoScorerBuilder extends LingoScorerBuilder {
    private Sentence sentence;

    public EngzoLingoScorerBuilder sentence(Sentence sentence) {
        this.sentence = sentence;
        return this;
    }

    @Override
    protected ScoreBuffer input() {
        String refText = sentence.refText == null ? "" : sentence.refText;
        return new ReadaloudScorer(sentence.modelFilePath, refText);
    }

    public static class Sentence implements Serializable {
        final String modelFilePath;
        final String refText;

        public Sentence(String modelFilePath, String refText) {
            this.modelFilePath = modelFilePath;
            this.refText = refText;
        }
    }
}
