package com.liulishuo.lingoscorer;

import com.liulishuo.deepscorer.ScoreBuffer;

import java.io.Serializable;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): describes one scoring task and
 * creates its scorer. Builders are serializable so that a task can be handed to the scorer service.
 */
public abstract class LingoScorerBuilder implements Serializable {

    public LingoScorer create() {
        return new LingoScorer(this);
    }

    /**
     * The engine input of this task (a serialized AssessmentMeta), read when the scorer starts.
     */
    protected abstract ScoreBuffer input() throws Exception;
}
