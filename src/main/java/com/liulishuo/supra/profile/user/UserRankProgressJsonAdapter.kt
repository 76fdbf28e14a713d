/*
 * Converts UserRankProgress to and from a JSON object with three integer medal-count fields, using
 * a name table and one shared int adapter. fromJson records which fields appeared in a bit mask.
 * It calls the plain constructor when all three appeared, and otherwise a reflective defaults
 * constructor that is cached across calls. toJson always writes all three fields.
 */
package com.liulishuo.supra.profile.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantExplicitType")
class UserRankProgressJsonAdapter(moshi: Moshi) : JsonAdapter<UserRankProgress>() {
    /**
     * Name order fixes the indices selectName returns: 0, 1 and 2 match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("curRankMedalsCnt", "nextRankMedalsCnt", "acquiredMedalsCnt")
    /**
     * One primitive int adapter serves all three fields, so a JSON null becomes a thrown error
     * below rather than a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "curRankMedalsCnt")
    @Volatile
    private var constructorRef: Constructor<UserRankProgress>? = null

    override fun fromJson(reader: JsonReader): UserRankProgress {
        var curRankMedalsCnt: Int = 0
        var nextRankMedalsCnt: Int = 0
        var acquiredMedalsCnt: Int = 0
        // Each property read clears its bit; -8 means all three were present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks an unknown name; its name and value are skipped, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    curRankMedalsCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("curRankMedalsCnt", "curRankMedalsCnt", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    nextRankMedalsCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextRankMedalsCnt", "nextRankMedalsCnt", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    acquiredMedalsCnt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acquiredMedalsCnt", "acquiredMedalsCnt", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Example: only curRankMedalsCnt present gives -1 and not 1 = -2, so the else branch runs;
        // all three give -1 with bits 1, 2 and 4 cleared = -8.
        return if (mask == -8) {
            UserRankProgress(
                curRankMedalsCnt = curRankMedalsCnt,
                nextRankMedalsCnt = nextRankMedalsCnt,
                acquiredMedalsCnt = acquiredMedalsCnt
            )
        } else {
            // Kotlin's synthetic constructor takes the three values, the mask whose set bits
            // select declared defaults, and a marker, so zeros for absent fields are replaced.
            val constructorRef = this.constructorRef ?:
                UserRankProgress::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            constructorRef.newInstance(
                curRankMedalsCnt,
                nextRankMedalsCnt,
                acquiredMedalsCnt,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserRankProgress?) {
        // Callers wanting null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("curRankMedalsCnt")
        intAdapter.toJson(writer, value.curRankMedalsCnt)
        writer.name("nextRankMedalsCnt")
        intAdapter.toJson(writer, value.nextRankMedalsCnt)
        writer.name("acquiredMedalsCnt")
        intAdapter.toJson(writer, value.acquiredMedalsCnt)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("UserRankProgress").append(')')
        }
    }
}
