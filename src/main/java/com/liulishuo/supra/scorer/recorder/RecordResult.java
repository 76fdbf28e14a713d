/*
 * Holds recorded bytes with a timestamp and a mutable completion flag, and parses the bytes on
 * demand into either of two scorer output types. Both conversions return null when no bytes were
 * given.
 */
package com.liulishuo.supra.scorer.recorder;

import com.liulishuo.deepscorer.ReadaloudOutput;
import com.liulishuo.deepscorer.TelisOutput;

public class RecordResult {

    private final byte[] data;
    private final Long timestamp;

    /**
     * Starts false and changes only through setCompleted.
     */
    private boolean completed;

    public RecordResult(byte[] data, Long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public final Long getTimestamp() {
        return timestamp;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final ReadaloudOutput toReadaloudOutput() {
        try {
            // Null data yields null without a parse attempt; any Throwable from parsing is
            // rethrown unchanged.
            return data != null ? ReadaloudOutput.Companion.from(data) : null;
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the compiler
            // treat the catch branch as ending.
            throw sneakyThrow(throwable);
        }
    }

    public final TelisOutput toTelisOutput() {
        // Null data yields null; any parse failure propagates straight from the from call.
        return data != null ? TelisOutput.Companion.from(data) : null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
