/*
 * A single completion callback that receives no result and no error.
 */
package com.liulishuo.russell;

public interface Callback2 {

    void onComplete();
}
