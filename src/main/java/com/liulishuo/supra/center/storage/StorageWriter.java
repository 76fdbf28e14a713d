/*
 * Writes one value under a string key into a target of type A.
 */
package com.liulishuo.supra.center.storage;

import org.jetbrains.annotations.NotNull;

public interface StorageWriter<A, B> {
    public void put(@NotNull A target, @NotNull String key, B data);
}
