package com.liulishuo.lingoscorer;

import com.liulishuo.deepscorer.ChooseAndReadScorer;
import com.liulishuo.deepscorer.ErrorCorrectionScorer;
import com.liulishuo.deepscorer.ParagraphCompletionScorer;
import com.liulishuo.deepscorer.ScoreBuffer;
import com.liulishuo.deepscorer.SentenceCompletionScorer;
import com.liulishuo.deepscorer.SentenceWordHuntScorer;
import com.liulishuo.deepscorer.SequenceAndReadScorer;
import com.liulishuo.deepscorer.TranslationScorer;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

/**
 * Stand-in for the maker's lingoscorer SDK (not served anywhere): a question ("telis") task. The
 * exercise's meta JSON names the question type (the numbers of TelisProto.Score.QuestionType) and
 * the reference text; the model file is handed to the engine with them.
 */
public class TelisLingoScorerBuilder extends LingoScorerBuilder {
    private Exercise exercise;

    public TelisLingoScorerBuilder exercise(Exercise exercise) {
        this.exercise = exercise;
        return this;
    }

    @Override
    protected ScoreBuffer input() throws Exception {
        JSONObject meta = new JSONObject(exercise.metaJson);
        String refText = meta.optString("refText");
        byte[] model = Files.readAllBytes(new File(exercise.modelFilePath).toPath());
        int questionType = meta.optInt("questionType");
        switch (questionType) {
            case 3:
                return new SentenceWordHuntScorer(model, refText);
            case 5:
                return new ParagraphCompletionScorer(model, refText);
            case 8:
                return new SentenceCompletionScorer(model, refText);
            case 10:
                return new ChooseAndReadScorer(model, refText, 0);
            case 11:
                return new SequenceAndReadScorer(model, refText);
            case 14:
                return new TranslationScorer(model, refText);
            case 15:
                return new ErrorCorrectionScorer(model, refText);
            default:
                throw new StartScoreException("unsupported question type " + questionType);
        }
    }

    public static class Exercise implements Serializable {
        final String metaJson;
        final String modelFilePath;

        public Exercise(String metaJson, String modelFilePath) {
            this.metaJson = metaJson;
            this.modelFilePath = modelFilePath;
        }
    }
}
