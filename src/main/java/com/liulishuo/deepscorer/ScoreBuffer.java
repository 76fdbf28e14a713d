/*
 * Buffer that gives its size and its contents as bytes.
 */
package com.liulishuo.deepscorer;

public interface ScoreBuffer {
    public int size();

    public byte[] toBytes();
}
