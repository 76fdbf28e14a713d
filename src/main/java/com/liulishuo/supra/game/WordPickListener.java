/*
 * Callbacks for a word picking flow: toasts, navigation to a URL, loading state, picked words,
 * level end and finish.
 */
package com.liulishuo.supra.game;

import com.liulishuo.supra.model.WordPickEvent;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface WordPickListener {
    void onToast(@NotNull String message);

    void onNavigate(@NotNull String url);

    void onFinish();

    void hideLoading();

    /**
     * The event comes with a callback that the implementer receives along with it.
     */
    void onWordPicked(@NotNull WordPickEvent event, @NotNull Function0<Unit> onDismiss);

    void showLoading();

    void onLevelEnd();
}
