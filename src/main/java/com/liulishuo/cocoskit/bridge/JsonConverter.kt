/*
 * Implements Converter with one Moshi instance, built on first use and shared by both directions.
 * Its custom factory applies only when the target type is Any. It reads JSON numbers as Long when
 * the text parses as one, else as Double, and hands every other token and all writing to Moshi's
 * next adapter for Any. Failures in either direction are rethrown as the Converter exception
 * types.
 */
package com.liulishuo.cocoskit.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class JsonConverter : Converter {

    private val moshiHolder: Lazy<Moshi> = lazy(LazyThreadSafetyMode.NONE) {
        Moshi
            .Builder()
            .add(object : JsonAdapter.Factory {
                override fun create(
                    type: Type,
                    annotations: MutableSet<out Annotation>,
                    moshi: Moshi
                ): JsonAdapter<*>? {
                    // Returning null lets Moshi choose its usual adapter for every type other than
                    // Any.
                    return if (type != Any::class.java) null else {
                        // nextAdapter skips this factory, so the delegate is the adapter Moshi
                        // would otherwise use, and the lookup does not recurse.
                        val delegate = moshi.nextAdapter<Any>(this, Any::class.java, annotations)
                        // Numbers that fit a Long are read as Long, others as Double
                        object : JsonAdapter<Any>() {
                            override fun fromJson(reader: JsonReader): Any? {
                                return when (reader.peek()) {
                                    JsonReader.Token.NUMBER -> {
                                        // nextString on a NUMBER token returns the literal text,
                                        // so no precision is lost before choosing Long or Double.
                                        val rawValue = reader.nextString()
                                        // "3" becomes 3L; "2.5", "1e3" and integers beyond Long
                                        // become Double.
                                        rawValue.toLongOrNull() ?: rawValue.toDouble()
                                    }
                                    else -> delegate.fromJson(reader)
                                }
                            }

                            override fun toJson(writer: JsonWriter, value: Any?) {
                                delegate.toJson(
                                    writer,
                                    value
                                )
                            }
                        }
                    }
                }
            })
            .build()
    }

    override fun <E> serialize(value: E, clz: Type): String {
        try {
            // Any failure, including a type Moshi cannot adapt, becomes
            // ResultConvertErrorException.
            val adapter: JsonAdapter<E> = getMoshi().adapter<E>(clz)
            return adapter.toJson(value)
        } catch (e: Exception) {
            throw Converter.ResultConvertErrorException(e)
        }
    }

    override fun <T> deserialize(value: String?, clz: Type): T {
        try {
            val adapter: JsonAdapter<Any> = getMoshi().adapter(clz)
            // A null input becomes an empty string, which Moshi cannot parse, so null ends as
            // ParamConvertErrorException. The cast to T is unchecked, so a type mismatch surfaces
            // later at the caller.
            return adapter.fromJson(value ?: "") as T
        } catch (e: Exception) {
            throw Converter.ParamConvertErrorException(e)
        }
    }

    private fun getMoshi(): Moshi {
        return moshiHolder.value
    }

}
