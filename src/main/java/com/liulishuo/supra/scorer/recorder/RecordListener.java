/*
 * Declares callbacks for error, start, stop and volume events, typed by a metadata class and, on
 * stop, by a result class.
 */
package com.liulishuo.supra.scorer.recorder;

public interface RecordListener<T extends RecordMeta, K extends RecordResult> {

    void onError(T meta, Throwable throwable);

    void onStarted(T meta);

    void onStopped(T meta, Throwable throwable, K result);

    void onVolumeChanged(double real);

}
