/*
 * Supplies a custom MediaSource for a Uri; returning null defers to built-in handling.
 */
package com.liulishuo.lingoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public interface MediaSourceResolver {
  MediaSource resolve(Uri uri);
}
