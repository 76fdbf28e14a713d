package com.liulishuo.supra.game;

import com.liulishuo.supra.model.WordPickEvent;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * UI callbacks for word picking; only onWordPicked receives a function to run.
 */
public interface WordPickListener {
    void showWord(@NotNull String meaning);

    void showHint(@NotNull String hint);

    void showResult();

    void reset();

    void onWordPicked(@NotNull WordPickEvent event, @NotNull Function0<Unit> doOnError);

    void cancel();

    void hide();
}
