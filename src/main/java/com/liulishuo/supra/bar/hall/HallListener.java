/*
 * Callbacks for a hall screen to be told of a new state code and of a refresh.
 */
package com.liulishuo.supra.bar.hall;

public interface HallListener {
    void onStateChanged(int state);

    void onRefresh();
}
