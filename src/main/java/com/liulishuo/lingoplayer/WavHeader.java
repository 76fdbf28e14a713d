/*
 * Builds a canonical 44-byte RIFF/WAVE header for 16-bit PCM once, in the constructor, and keeps
 * it for getHeader; SilenceDataSource puts it in front of generated zeros. Multi-byte fields are
 * written little-endian, lowest byte first. toString renders the bytes as hex for inspection.
 */
package com.liulishuo.lingoplayer;

/**
 * Header of a PCM wav stream with the given sample rate, channel count and frame count.
 */
class WavHeader {
  private int sampleRate;
  private int channels;
  private int bytesPerFrame;
  private int frameCount;
  private byte[] header;


  public WavHeader(int sampleRate, int channels, int frameCount) {
    this.sampleRate = sampleRate;
    this.channels = channels;
    this.frameCount = frameCount;
    // Samples are always 16 bits, so a frame holds two bytes per channel, matching the 16 written
    // later as bits per sample.
    this.bytesPerFrame = 2 * channels;
    this.header = null;
    buildHeader();
  }

  private void buildHeader() {
    byte[] headers = new byte[44];
    //chunk id
    System.arraycopy(new byte[]{'R', 'I', 'F', 'F'}, 0, headers, 0, 4);
    //chunk size
    int chunkSize = frameCount * bytesPerFrame + 36;
    // Little-endian order writes bits 0-7 first, then 8-15, 16-23 and 24-31.
    headers[4] = (byte) (chunkSize & 0xFF);
    headers[5] = (byte) ((chunkSize >> 8) & 0xFF);
    headers[6] = (byte) ((chunkSize >> 16) & 0xFF);
    headers[7] = (byte) ((chunkSize >> 24) & 0xFF);
    //format
    System.arraycopy(new byte[]{'W', 'A', 'V', 'E'}, 0, headers, 8, 4);
    //Subchuk1ID
    System.arraycopy(new byte[]{'f', 'm', 't', ' '}, 0, headers, 12, 4);
    //Subchuk1Size
    System.arraycopy(new byte[]{16, 0, 0, 0}, 0, headers, 16, 4);
    //AudioFormat
    System.arraycopy(new byte[]{1, 0}, 0, headers, 20, 2);
    //num channels
    headers[22] = (byte) (channels & 0xFF);
    headers[23] = (byte) ((channels >> 8) & 0xFF);
    //sample rate 采样率
    headers[24] = (byte) (sampleRate & 0xFF);
    headers[25] = (byte) ((sampleRate >> 8) & 0xFF);
    headers[26] = (byte) ((sampleRate >> 16) & 0xFF);
    headers[27] = (byte) ((sampleRate >> 24) & 0xFF);
    //bytes per sec
    int bytesPerSec = sampleRate * bytesPerFrame;
    headers[28] = (byte) (bytesPerSec & 0xFF);
    headers[29] = (byte) ((bytesPerSec >> 8) & 0xFF);
    headers[30] = (byte) ((bytesPerSec >> 16) & 0xFF);
    headers[31] = (byte) ((bytesPerSec >> 24) & 0xFF);
    //blockAlign
    headers[32] = (byte) (bytesPerFrame & 0xFF);
    headers[33] = (byte) ((bytesPerFrame >> 8) & 0xFF);
    //bitPerSample
    System.arraycopy(new byte[]{16, 0}, 0, headers, 34, 2);
    //Subchuk2ID
    System.arraycopy(new byte[]{'d', 'a', 't', 'a'}, 0, headers, 36, 4);
    //Subchunk2Size
    int subChunk2Size = frameCount * bytesPerFrame;
    // The data size alone, without the header, is frameCount * bytesPerFrame.
    headers[40] = (byte) (subChunk2Size & 0xFF);
    headers[41] = (byte) ((subChunk2Size >> 8) & 0xFF);
    headers[42] = (byte) ((subChunk2Size >> 16) & 0xFF);
    headers[43] = (byte) ((subChunk2Size >> 24) & 0xFF);

    this.header = headers;
  }

  public byte[] getHeader() {
    return header;
  }

  public String toString() {
    if (header == null) {
      return "";
    }
    String str = "";
    int i = 0;
    for (byte b : header) {
      // Each byte prints as two hex digits, with a space every 4 bytes and a newline in place of
      // that space every 32 bytes, so the 44 header bytes print as one line of 32 and one of 12.
      boolean dash = i > 0 && i % 32 == 0;
      boolean space = i > 0 && i % 4 == 0 && !dash;
      if (dash) {
        str += "\n";
      }
      if (space) {
        str += " ";
      }
      str += String.format("%02x", b);
      i++;
    }
    return str;
  }
}
