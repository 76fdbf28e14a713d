/*
 * Holds static settings shared by every player: one OkHttpClient created on first request, and the
 * codec types for video and audio, both starting as HardWare.
 */
package com.liulishuo.lingoplayer;

import okhttp3.OkHttpClient;

/**
 * Process-wide player settings: the HTTP client for network media and the decoders to prefer.
 */
public final class LingoPlayerConfig {

  public enum CodecType {
    HardWare,
    SoftWare
  }

  private static OkHttpClient okHttpClient;
  private static CodecType videoCodecType = CodecType.HardWare;
  private static CodecType audioCodecType = CodecType.HardWare;

  private LingoPlayerConfig() {}

  /**
   * synchronized, so two threads asking at once still get the same single client.
   */
  public static synchronized OkHttpClient getOkHttpClient() {
    if (okHttpClient == null) {
      okHttpClient = new OkHttpClient();
    }
    return okHttpClient;
  }

  public static CodecType getVideoCodecType() {
    return videoCodecType;
  }

  public static CodecType getAudioCodecType() {
    return audioCodecType;
  }
}
