/*
 * Built-in conversions between Java values and JavaScript source text. Values going to the page
 * become JSON-style literals, and strings coming from the page are parsed into a JSONObject or a
 * JSONArray. Types are matched by exact class, except that any Number subclass matches. An unknown
 * type yields null, so JsBridge goes on to the next factory in its list.
 */
package com.liulishuo.lingoweb;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

class DefaultConverterFactory extends ConverterFactory {
    @Override
    public Converter getToStringConverter(Type type) {
        if (JSONArray.class == type) {
            return new JSONArrayConverter();
        }

        if (JSONObject.class == type) {
            return new JSONObjectConverter();
        }

        // Reached by Integer, Double, Long and other Number subclasses, which all map to
        // NumberConverter; type is cast to Class for this check.
        if (Number.class.isAssignableFrom((Class) type)) {
            return new NumberConverter();
        }

        if (String.class == type) {
            return new StringConverter();
        }

        // Both the wrapper and the primitive class are accepted; JsBridge passes param.getClass(),
        // which is always the wrapper for a boxed value.
        if (Boolean.class == type || boolean.class == type) {
            return new BooleanConverter();
        }

        if (Void.class == type || void.class == type) {
            return new VoidConverter();
        }

        return null;
    }

    @Override
    public ResultParser getFromStringConverter(Type type) {
        // Only the two JSON types can be parsed from a string, so annotated bridge methods can
        // take only these parameter types unless another factory is added.
        if (JSONArray.class == type) {
            return new JSONArrayConverter();
        }

        if (JSONObject.class == type) {
            return new JSONObjectConverter();
        }

        return null;
    }

    public static class VoidConverter implements Converter<Void> {
        @Override
        public String convert(Void value) throws Exception {
            return "";
        }
    }

    public static class StringConverter implements Converter<String> {
        @Override
        public String convert(String string) throws Exception {
            // JSONObject.quote produces a double-quoted, escaped literal. U+2028 and U+2029 are
            // also escaped because they are legal in JSON but end a line inside older JavaScript
            // string literals, which would break the evaluated script.
            return JSONObject.quote(string)
                    .replace("\u2028", "\\u2028")
                    .replace("\u2029", "\\u2029");
        }
    }

    public static class BooleanConverter implements Converter<Boolean> {
        @Override
        public String convert(Boolean value) throws Exception {
            return String.valueOf(value);
        }
    }

    public static class NumberConverter implements Converter<Number> {
        @Override
        public String convert(Number number) throws Exception {
            return String.valueOf(number);
        }
    }

    /**
     * Handles both directions for JSONArray, so either lookup returns the same kind of object.
     */
    public static class JSONArrayConverter implements ResultParser<JSONArray>, Converter<JSONArray> {
        @Override
        public String convert(JSONArray jsonArray) throws Exception {
            return jsonArray.toString();
        }

        @Override
        public JSONArray parse(String result) throws Exception {
            // A null string becomes an empty array rather than an error, so a call sent with no
            // params still gets a value.
            if (result != null) {
                return new JSONArray(result);
            }
            return new JSONArray();
        }
    }

    public static class JSONObjectConverter implements ResultParser<JSONObject>, Converter<JSONObject> {
        @Override
        public String convert(JSONObject jsonObject) throws Exception {
            return jsonObject.toString();
        }

        @Override
        public JSONObject parse(String result) throws Exception {
            // Likewise, a null string becomes an empty object; malformed text throws a
            // JSONException, which JsBridge reports back as a WebError.
            if (result != null) {
                return new JSONObject(result);
            }
            return new JSONObject();
        }
    }
}
