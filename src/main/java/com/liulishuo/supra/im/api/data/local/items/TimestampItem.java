/*
 * Chat list item carrying only a timestamp, typed as the timestamp row. Equality and hash use the
 * timestamp alone, so two items with the same value are equal.
 */
package com.liulishuo.supra.im.api.data.local.items;

import com.liulishuo.supra.im.ui.ChatMessageAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimestampItem extends MessageItem {
    private long timestamp;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(@Nullable Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof TimestampItem)) {
            return false;
        } else {
            TimestampItem other = (TimestampItem)o;
            return this.timestamp == other.timestamp;
        }
    }

    /**
     * Consistent with equals, because both rely only on the timestamp.
     */
    public int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    @NotNull
    public String toString() {
        // The printed label is "TimestampVo", not the class name.
        return "TimestampVo(timestamp=" + this.timestamp + ")";
    }

    /**
     * The class is final, so this protected constructor can only be called from the same package.
     */
    protected TimestampItem(long timestamp) {
        super(ChatMessageAdapter.ItemType.TYPE_TIMESTAMP);
        this.timestamp = timestamp;
    }
}
