/*
 * Builds Gson-backed converters between JSON text and Java objects of a given reflective Type.
 * Both factory methods look up a Gson TypeAdapter for the type and wrap it, with the factory's
 * single Gson instance, in one GsonConverter. That converter implements both directions: convert
 * writes an object to a JSON string and parse reads one back.
 */
package com.liulishuo.lingoweb.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.liulishuo.lingoweb.ConverterFactory;
import com.liulishuo.lingoweb.Converter;
import com.liulishuo.lingoweb.ResultParser;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;

public class GsonConverterFactory2 extends ConverterFactory {
    private Gson gson = new Gson();

    @Override
    public Converter getToStringConverter(Type type) {
        // The adapter comes back as TypeAdapter<?>, so the converter's element type is only known
        // at runtime from the Type passed in.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonConverter<>(adapter, gson);
    }

    @Override
    public ResultParser getFromStringConverter(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonConverter<>(adapter, gson);
    }

    static class GsonConverter<T> implements ResultParser<T>, Converter<T> {
        private TypeAdapter<T> typeAdapter;
        private Gson gson;

        GsonConverter(TypeAdapter<T> typeAdapter, Gson gson) {
            this.typeAdapter = typeAdapter;
            this.gson = gson;
        }

        @Override
        public T parse(String body) throws Exception {
            // Reads a single JSON value from the body through the adapter; malformed JSON reaches
            // the caller as an exception, since parse declares throws Exception.
            JsonReader jsonReader = gson.newJsonReader(new StringReader(body));
            return typeAdapter.read(jsonReader);
        }

        @Override
        public String convert(T obj) throws Exception {
            StringWriter writer = new StringWriter();
            JsonWriter jsonWriter =  gson.newJsonWriter(writer);
            typeAdapter.write(jsonWriter, obj);
            // Closing ends the JSON document before the accumulated text is taken from the
            // StringWriter's buffer.
            jsonWriter.close();
            return writer.getBuffer().toString();
        }
    }
}
