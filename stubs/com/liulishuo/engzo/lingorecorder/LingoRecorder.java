/*
 * Calls go from start, on the caller's thread, to run on a worker thread. start takes the
 * microphone and copies the processor map, so a put made later reaches only the next recording.
 * stop and cancel only set volatile flags, which the loop reads once per chunk. The flag recording
 * clears after the microphone is released and the WAV header is rewritten, and processing clears
 * after every processor is released; start returns false while either is set. Each listener is
 * read only when run posts to it, so one set during a recording is still heard.
 */
package com.liulishuo.engzo.lingorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor;
import com.liulishuo.engzo.lingorecorder.volume.OnVolumeListener;
import com.liulishuo.engzo.lingorecorder.volume.VolumeCalculator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's lingorecorder library (not served anywhere): records 16 kHz mono 16-bit
 * PCM from the microphone (android.media.AudioRecord) on its own thread, writes it to a WAV file
 * when given a path, and flows each 100 ms chunk to the processors put under their keys. The
 * recording stops on stop(), on cancel() or when a processor needs it to; then the processors are
 * ended (skipped after a cancel) and released. The listeners hear the volume of each chunk, the end
 * of the recording and the end of the processing, on the main thread.
 */
public class LingoRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * CHANNELS * 2;
    private static final int CHUNK_BYTES = BYTES_PER_SECOND / 10;

    private final Map<String, AudioProcessor> processors = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRecordStopListener recordStopListener;
    private OnProcessStopListener processStopListener;
    private OnVolumeListener volumeListener;
    private VolumeCalculator volumeCalculator;
    private volatile boolean recording;
    private volatile boolean processing;
    private volatile boolean stopRequested;
    private volatile boolean cancelled;

    public void put(String key, AudioProcessor processor) {
        processors.put(key, processor);
    }

    public RecorderProperty getRecorderProperty() {
        return new RecorderProperty(SAMPLE_RATE, CHANNELS);
    }

    public void setOnRecordStopListener(OnRecordStopListener listener) {
        recordStopListener = listener;
    }

    public void setOnProcessStopListener(OnProcessStopListener listener) {
        processStopListener = listener;
    }

    public void setOnVolumeListener(OnVolumeListener listener, VolumeCalculator calculator) {
        volumeListener = listener;
        volumeCalculator = calculator;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isProcessing() {
        return processing;
    }

    public boolean start() {
        return start(null);
    }

    /**
     * Starts recording into outputFilePath (a WAV file; null for none). False when a recording or
     * its processing still runs, or when the microphone can't be opened.
     */
    public synchronized boolean start(String outputFilePath) {
        if (recording || processing) {
            return false;
        }
        AudioRecord audioRecord;
        try {
            int bufferSize = Math.max(CHUNK_BYTES * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                return false;
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            return false;
        }
        recording = true;
        processing = true;
        stopRequested = false;
        cancelled = false;
        Map<String, AudioProcessor> running = new LinkedHashMap<>(processors);
        new Thread(() -> run(audioRecord, outputFilePath, running), "LingoRecorder").start();
        return true;
    }

    public void stop() {
        stopRequested = true;
    }

    /**
     * Stops the recording and drops its processing: the processors are not ended, and the process
     * listener gets a CancelProcessingException.
     */
    public void cancel() {
        cancelled = true;
        stopRequested = true;
    }

    private void run(AudioRecord audioRecord, String outputFilePath, Map<String, AudioProcessor> running) {
        Throwable error = null;
        long dataBytes = 0;
        RandomAccessFile wav = null;
        try {
            if (outputFilePath != null) {
                File file = new File(outputFilePath);
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                wav = new RandomAccessFile(file, "rw");
                wav.setLength(0);
                wav.write(wavHeader(0));
            }
            for (AudioProcessor processor : running.values()) {
                processor.start();
            }
            long startedAt = System.nanoTime();
            while (!stopRequested) {
                byte[] chunk = new byte[CHUNK_BYTES];
                int read = audioRecord.read(chunk, 0, chunk.length);
                if (read < 0) {
                    throw new IOException("AudioRecord read error " + read);
                }
                if (wav != null) {
                    wav.write(chunk, 0, read);
                }
                dataBytes += read;
                if (volumeListener != null && volumeCalculator != null && read > 0) {
                    double volume = volumeCalculator.calculateVolume(chunk, read, 0);
                    OnVolumeListener listener = volumeListener;
                    mainHandler.post(() -> listener.onVolume(volume));
                }
                boolean exit = false;
                for (AudioProcessor processor : running.values()) {
                    processor.flow(chunk, read);
                    exit |= processor.needExit();
                }
                if (exit) {
                    break;
                }
                // A device's AudioRecord blocks until the audio is there: keep to its pace.
                long ahead = dataBytes * 1000 / BYTES_PER_SECOND - (System.nanoTime() - startedAt) / 1_000_000;
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (Throwable t) {
            error = t;
        } finally {
            try {
                audioRecord.stop();
            } catch (RuntimeException ignored) {
            }
            audioRecord.release();
            if (wav != null) {
                try {
                    wav.seek(0);
                    wav.write(wavHeader(dataBytes));
                    wav.close();
                } catch (IOException e) {
                    if (error == null) {
                        error = e;
                    }
                }
            }
        }
        recording = false;
        OnRecordStopListener.Result result =
                new OnRecordStopListener.Result(dataBytes * 1000 / BYTES_PER_SECOND, outputFilePath);
        Throwable recordError = error;
        OnRecordStopListener recordListener = recordStopListener;
        if (recordListener != null) {
            mainHandler.post(() -> recordListener.onRecordStop(recordError, result));
        }

        Throwable processError = error;
        if (cancelled) {
            processError = new CancelProcessingException();
        } else if (processError == null) {
            try {
                for (AudioProcessor processor : running.values()) {
                    processor.end();
                }
            } catch (Throwable t) {
                processError = t;
            }
        }
        for (AudioProcessor processor : running.values()) {
            try {
                processor.release();
            } catch (Throwable ignored) {
            }
        }
        processing = false;
        Throwable finalError = processError;
        OnProcessStopListener processListener = processStopListener;
        if (processListener != null) {
            mainHandler.post(() -> processListener.onProcessStop(finalError, running));
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataBytes));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
        header.putShort((short) 1).putShort((short) CHANNELS).putInt(SAMPLE_RATE)
                .putInt(BYTES_PER_SECOND).putShort((short) (CHANNELS * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataBytes);
        return header.array();
    }

    /**
     * The recorder's audio format.
     */
    public static class RecorderProperty {
        private final int sampleRate;
        private final int audioChannels;

        RecorderProperty(int sampleRate, int audioChannels) {
            this.sampleRate = sampleRate;
            this.audioChannels = audioChannels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getAudioChannels() {
            return audioChannels;
        }
    }

    public interface OnRecordStopListener {
        void onRecordStop(Throwable throwable, Result result);

        class Result {
            private final long durationInMillis;
            private final String outputFilePath;

            Result(long durationInMillis, String outputFilePath) {
                this.durationInMillis = durationInMillis;
                this.outputFilePath = outputFilePath;
            }

            public long getDurationInMillis() {
                return durationInMillis;
            }

            public String getOutputFilePath() {
                return outputFilePath;
            }
        }
    }

    public interface OnProcessStopListener {
        void onProcessStop(Throwable throwable, Map<String, AudioProcessor> processors);
    }

    /**
     * What the process listener gets when the recording was cancelled.
     */
    public static class CancelProcessingException extends Exception {
        public CancelProcessingException() {
            super("processing cancelled");
        }
    }
}
