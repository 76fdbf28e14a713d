/*
 * Wraps LiftingJsonWriter, passing it the output writer and a curried encrypt function, and
 * overrides the writes that open a structure or emit a non-string value. Each override calls
 * flushPendingName before delegating to super, so a name the parent is still holding reaches the
 * output ahead of what follows it.
 */
package com.liulishuo.russell.crypto;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Every value write first flushes the pending (possibly encrypted) name.
public class EncryptedJsonWriter extends LiftingJsonWriter {

    public EncryptedJsonWriter(
            Writer out,
            Function1<? super String, ? extends Function1<? super String, Pair<String, String>>> encrypt) {
        super(out, encrypt);
    }

    /**
     * The flush must come before super.beginArray, so that the name is written before the opening
     * bracket and not after it.
     */
    @Override
    public JsonWriter beginArray() throws IOException {
        flushPendingName();
        return super.beginArray();
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        flushPendingName();
        return super.beginObject();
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

    /**
     * A null counts as a value too, so any pending name is flushed before it, exactly as for the
     * other writes.
     */
    @Override
    public JsonWriter nullValue() throws IOException {
        flushPendingName();
        return super.nullValue();
    }
}
