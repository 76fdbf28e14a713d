/*
 * Wraps a zip entry's stream together with the ZipFile it came from. Every read, skip, mark, reset
 * and available call goes straight to the entry stream, so the zip stays open until the reader is
 * done with the entry.
 */
package com.liulishuo.lingoweb.cache;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class ZipEntryInputStream extends InputStream {

    @NonNull
    private InputStream entryStream;
    @NonNull
    private ZipFile zipFile;

    public ZipEntryInputStream(@NonNull InputStream entryStream, @NonNull ZipFile zipFile) {
        this.entryStream = entryStream;
        this.zipFile = zipFile;
    }

    @Override
    public int available() throws IOException {
        return this.entryStream.available();
    }

    @Override
    public void close() throws IOException {
        // The base close does nothing; closing the ZipFile also closes the entry streams it handed
        // out, so both are released in one call.
        super.close();
        this.zipFile.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        this.entryStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.entryStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return this.entryStream.read();
    }

    @Override
    public synchronized void reset() throws IOException {
        this.entryStream.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return this.entryStream.skip(n);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.entryStream.read(buffer);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Forwarded directly, so bulk reads use the entry stream's own reads instead of the base
        // class's byte-by-byte loop.
        return this.entryStream.read(buffer, byteOffset, byteCount);
    }
}
