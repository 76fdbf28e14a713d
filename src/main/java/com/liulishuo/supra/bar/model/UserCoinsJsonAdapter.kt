/*
 * Converts UserCoins to and from a JSON object whose only known key is coinsCnt, read with a
 * shared int adapter. fromJson ignores any other key and throws if coinsCnt is missing or null, so
 * {} fails and {"coinsCnt":5,"x":1} yields UserCoins(5). toJson writes only coinsCnt.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class UserCoinsJsonAdapter(moshi: Moshi) : JsonAdapter<UserCoins>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coinsCnt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "coinsCnt")

    override fun fromJson(reader: JsonReader): UserCoins {
        var coinsCnt: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Every key other than coinsCnt gives -1, and its value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> coinsCnt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coinsCnt", "coinsCnt", reader)
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject.
        return UserCoins(
                coinsCnt = coinsCnt ?: throw Util.missingProperty("coinsCnt", "coinsCnt", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: UserCoins?) {
        // Null is refused; use nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coinsCnt")
        intAdapter.toJson(writer, value_.coinsCnt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserCoins)"
    }
}
