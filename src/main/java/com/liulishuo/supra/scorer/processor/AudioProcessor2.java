/*
 * Declares a processor whose process and end calls each return a byte array paired with an
 * integer.
 */
package com.liulishuo.supra.scorer.processor;

import kotlin.Pair;

public interface AudioProcessor2 {

    void start() throws Exception;

    Pair<byte[], Integer> end() throws Exception;

    Pair<byte[], Integer> process(byte[] data, int len) throws Exception;

    void release();

}
