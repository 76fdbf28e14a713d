/*
 * Immutable value holding four integer edges, compared, hashed and printed by all four of them.
 * Only the top edge has a getter.
 */
package com.liulishuo.supra.center.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InitialData {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public InitialData(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getTop() {
        return this.top;
    }

    /**
     * Equal only when all four edges match, checked in the order left, top, right, bottom.
     */
    public boolean equals(@Nullable Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof InitialData)) {
            return false;
        } else {
            InitialData other = (InitialData)o;
            if(this.left != other.left) {
                return false;
            } else if(this.top != other.top) {
                return false;
            } else if(this.right != other.right) {
                return false;
            } else {
                return this.bottom == other.bottom;
            }
        }
    }

    public int hashCode() {
        // Folds the edges with multiplier 31 in the order left, top, right, bottom. For (1,2,3,4)
        // the result is 1, then (1*31+2)*31+3 = 1026, then 1026*31+4 = 31810, so swapping two
        // edges changes the hash.
        int result = Integer.hashCode(this.left);
        result = (result * 31 + Integer.hashCode(this.top)) * 31 + Integer.hashCode(this.right);
        return (result * 31 + Integer.hashCode(this.bottom));
    }

    @NotNull
    public String toString() {
        return "InitialData(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
