/*
 * A no-argument hook with no result; its holder decides when call() runs.
 */
package com.liulishuo.lingoplayer;

public interface PlaybackCallback {

  void call();


}
