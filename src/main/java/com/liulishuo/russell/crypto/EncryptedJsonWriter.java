package com.liulishuo.russell.crypto;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

import kotlin.Pair;
import kotlin.jvm.b.l;

// Every value write first flushes the pending (possibly encrypted) name.
public class EncryptedJsonWriter extends LiftingJsonWriter {

    /**
     * encrypt is curried. Given one string, it returns a function from a second string to a pair
     * of strings.
     */
    public EncryptedJsonWriter(
            Writer out,
            l<? super String, ? extends l<? super String, Pair<String, String>>> encrypt) {
        super(out, encrypt);
    }

    @Override
    public JsonWriter X() throws IOException {
        // The flush must run before the superclass call so the name is written ahead of its value.
        // Reversing the order would emit them out of sequence.
        flushPendingName();
        return super.X();
    }

    @Override
    public JsonWriter p() throws IOException {
        flushPendingName();
        return super.p();
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter z() throws IOException {
        flushPendingName();
        return super.z();
    }
}
