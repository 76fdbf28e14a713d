/*
 * Generates a WAV stream of silence at 16 kHz, mono, 16-bit PCM, with its length taken from the
 * Uri's duration parameter in seconds. The constructor parses the duration once, and open builds
 * only the 44-byte header and sizes the stream. read then copies header bytes followed by zeros
 * until the byte count set by open is used up. open must run before read, because read depends on
 * the header and remaining count that open sets.
 */
package com.liulishuo.lingoplayer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * 输出一段固定采样率的silence
 */
public class SilenceDataSource implements DataSource {

  private Uri uri;
  private double durationSeconds;
  private byte[] pcmData;
  private long readPosition;
  private long bytesRemaining;

  public SilenceDataSource(Uri uri) {
    this.uri = uri;

    // A missing or unparsable duration becomes 0.0, which gives a header-only stream.
    try {
      String duration = uri.getQueryParameter("duration");
      durationSeconds = Double.parseDouble(duration);
    } catch (Exception e) {
      durationSeconds = 0.0;
    }
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    // generated locally: no transfer to report
  }

  @Nullable
  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    final int sampleRate = 16000;
    // Example: a duration of 1.5 gives 24000 frames and a length of 44 + 48000 = 48044 bytes, at
    // two bytes per mono 16-bit frame.
    int frameCount = (int) (durationSeconds * sampleRate);
    WavHeader wavHeader = new WavHeader(sampleRate, 1, frameCount);
    byte[] header = wavHeader.getHeader();
    long fileLength = header.length + frameCount * 2;
    // Only the header is kept; no sample bytes are stored because silence is all zeros.
    pcmData = header;

    // Starting at dataSpec.position lets a load resume mid-stream; when the length is unset, open
    // reports the rest of the stream from that position.
    readPosition = dataSpec.position;
    long contentLength = dataSpec.length;
    if (contentLength == C.LENGTH_UNSET) {
      contentLength = fileLength - readPosition;
    }

    bytesRemaining = contentLength;
    return contentLength;
  }

  @Override
  public void close() throws IOException {
    pcmData = null;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (length == 0) {
      return 0;
    }
    if (bytesRemaining == 0) {
      return -1;
    }

    // Never hands out more than bytesRemaining, so the stream ends exactly at the length open
    // reported.
    length = (int) Math.min(bytesRemaining, length);
    int read = 0;
    for (int i = 0; i < length; i++) {
      // Positions inside the header copy header bytes, and every later position is silence.
      if (readPosition < pcmData.length) {
        buffer[i + offset] = pcmData[(int) readPosition];
      } else {
        buffer[i + offset] = 0;
      }
      readPosition++;
      read++;
    }
    if (read > 0) {
      bytesRemaining -= read;
    }
    return read;
  }
}
