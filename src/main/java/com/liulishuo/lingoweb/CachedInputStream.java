package com.liulishuo.lingoweb;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that first replays the bytes already held in a buffer ("base") and then
 * continues with the live stream ("newest"), copying every byte read from the live stream
 * into the buffer ("cache").
 */
class CachedInputStream extends InputStream {
    private BufferedInputStream base;
    private BufferedInputStream newest;
    private ByteArrayOutputStream cache;
    /**
     * Both flags start true so that a missing stream counts as already exhausted. The constructor
     * clears a flag only for a stream it receives.
     */
    private boolean baseEOF = true;
    private boolean newestEOF = true;

    CachedInputStream(ByteArrayOutputStream baseCache, BufferedInputStream stream) {
        if (stream != null) {
            newest = stream;
            newestEOF = false;
        }

        if (baseCache != null) {
            cache = baseCache;
            // Replays a snapshot taken now. Live bytes that read() later appends to cache are not
            // in this snapshot, so no byte is returned twice.
            base = new BufferedInputStream(new ByteArrayInputStream(baseCache.toByteArray()));
            baseEOF = false;
        } else {
            cache = new ByteArrayOutputStream();
        }
    }

    @Override
    public void close() throws IOException {
        // Both streams are closed even if the first close throws. If both fail, the error from
        // newest wins, and non-IO errors are wrapped.
        Throwable err = null;
        try {
            if (base != null) {
                base.close();
            }
        } catch (Throwable th) {
            err = th;
        } finally {
            base = null;
        }

        try {
            if (newest != null) {
                newest.close();
            }
        } catch (Throwable th) {
            err = th;
        } finally {
            newest = null;
        }

        cache = null;

        if (err != null) {
            if (err instanceof IOException) {
                throw (IOException) err;
            } else {
                throw new IOException(err);
            }
        }
    }

    @Override
    public synchronized int read() throws IOException {
        try {
            int result = -1;
            if (base != null) {
                if (!baseEOF) {
                    result = base.read();
                }
            }

            if (-1 == result) {
                // Once base yields -1 it is never read again. The live stream is read only after
                // the replay is exhausted, which keeps the bytes in order.
                baseEOF = true;
                if (newest != null) {
                    if (!newestEOF) {
                        result = newest.read();
                        if (-1 == result) {
                            newestEOF = true;
                        } else {
                            // Every live byte is appended to cache, so the shared buffer holds the
                            // whole body read so far.
                            cache.write(result);
                        }
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            // Runtime errors are wrapped so this method only ever throws IOException.
            if (e instanceof IOException) {
                throw e;
            } else {
                throw new IOException(e);
            }
        }
    }

    /**
     * Can be safely run in parallel with the other IO functions.  This is common behavior for
     * all ``synchronized`` methods in this class intended to be run in parallel without issue.
     */
    @Override
    public synchronized int read(@NonNull byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Can be safely run in parallel with the other IO functions.  This is common behavior for
     * all ``synchronized`` methods in this class intended to be run in parallel without issue.
     */
    @Override
    public synchronized int read(@NonNull byte[] buffer, int offset, int length) throws IOException {
        int size = buffer.length;
        // (offset | length) is negative when either value is negative, because the sign bit
        // survives the OR.
        if ((offset | length) < 0 || offset > size || size - offset < length) {
            throw new ArrayIndexOutOfBoundsException();
        }

        // A zero length returns 0 without reading anything.
        int i = 0;
        for (; i < length; i++) {
            int val;
            try {
                val = read();
            } catch (IOException e) {
                // An error after some bytes were copied is not thrown. The count copied so far is
                // returned instead.
                if (i == 0) {
                    throw e;
                }
                return i;
            }

            if (val == -1) {
                // Returns -1 only when nothing was copied. For example, 3 bytes followed by end of
                // stream returns 3.
                return i == 0 ? -1 : i;
            }

            buffer[offset + i] = (byte) val;
        }
        return length;
    }
}
