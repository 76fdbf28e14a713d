/*
 * Moshi adapter that turns ScorerRecordMeta to and from a JSON object. fromJson reads fields in
 * any order and skips unknown names. It rejects explicit nulls, and it tracks with a bit mask
 * whether the defaulted metaId was given. That choice decides between the primary constructor and
 * a reflective defaults-aware constructor. maxDurationInMills is not a constructor parameter, so
 * it is set on the built object afterwards, and toJson writes all six fields back.
 */
package com.liulishuo.supra.game.bridge.record

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScorerRecordMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScorerRecordMeta>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so the when branches
     * there must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scorerMeta", "modelFilePath",
        "maxRecordDuration", "shouldAutoFinish",
        "metaId", "maxDurationInMills"
    )

    /**
     * One String adapter serves scorerMeta, modelFilePath and metaId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "scorerMeta"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "maxRecordDuration")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "shouldAutoFinish"
        )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ScorerRecordMeta").append(')')
    }

    /**
     * Caches the looked-up defaults constructor; it is volatile so another thread sees the stored
     * value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ScorerRecordMeta>? = null

    override fun fromJson(reader: JsonReader): ScorerRecordMeta? {
        // Read into a local and applied after construction, because the constructor does not take
        // it.
        var maxDurationInMills: Long? = null
        reader.beginObject()
        var scorerMeta: String? = null
        var modelFilePath: String? = null
        var maxRecordDuration: Long? = null
        var shouldAutoFinish: Boolean? = null
        var metaId: String? = null
        // Each set bit means "use the default" for that parameter; bit 0x10 is metaId, the fifth
        // parameter.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON fields are ignored
                    // and do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    scorerMeta = stringAdapter.fromJson(reader)
                    if (scorerMeta == null) {
                        // An explicit JSON null for a non-null field throws here; a field that is
                        // simply absent is only reported after the object ends.
                        throw Util.unexpectedNull(
                            "scorerMeta",
                            "scorerMeta", reader
                        )
                    }
                }

                1 -> {
                    modelFilePath = stringAdapter.fromJson(reader)
                    if (modelFilePath == null) {
                        throw Util.unexpectedNull(
                            "modelFilePath",
                            "modelFilePath", reader
                        )
                    }
                }

                2 -> {
                    maxRecordDuration = longAdapter.fromJson(reader)
                    if (maxRecordDuration == null) {
                        throw Util.unexpectedNull(
                            "maxRecordDuration",
                            "maxRecordDuration", reader
                        )
                    }
                }

                3 -> {
                    shouldAutoFinish = booleanAdapter.fromJson(reader)
                    if (shouldAutoFinish == null) {
                        throw Util.unexpectedNull(
                            "shouldAutoFinish",
                            "shouldAutoFinish", reader
                        )
                    }
                }

                4 -> {
                    metaId = stringAdapter.fromJson(reader)
                    if (metaId == null) {
                        throw Util.unexpectedNull("metaId", "metaId", reader)
                    }
                    // metaId was present, so its default is not needed
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    maxDurationInMills = longAdapter.fromJson(reader)
                    if (maxDurationInMills == null) {
                        throw Util.unexpectedNull(
                            "maxDurationInMills",
                            "maxDurationInMills", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // All parameters supplied: use the primary constructor, else the defaults-aware one
        val result = if (mask == -0x11) {
            // Required fields can still be absent from the JSON, so each one is checked before the
            // constructor call.
            if (scorerMeta == null) {
                throw Util.missingProperty("scorerMeta", "scorerMeta", reader)
            }

            if (modelFilePath == null) {
                throw Util.missingProperty("modelFilePath", "modelFilePath", reader)
            }

            if (maxRecordDuration == null) {
                throw Util.missingProperty("maxRecordDuration", "maxRecordDuration", reader)
            }

            val typedValue = maxRecordDuration.toLong()
            if (shouldAutoFinish == null) {
                throw Util.missingProperty(
                    "shouldAutoFinish",
                    "shouldAutoFinish", reader
                )
            }

            // The cast holds because this branch needs the metaId bit cleared, and that happens
            // only after metaId was read as non-null.
            ScorerRecordMeta(
                scorerMeta = scorerMeta,
                modelFilePath = modelFilePath,
                maxRecordDuration = typedValue,
                shouldAutoFinish = shouldAutoFinish,
                metaId = metaId as String
            )
        } else {
            // Signature of Kotlin's synthetic defaults constructor: the five parameters, then an
            // int mask and a marker argument.
            val constructor = constructorRef ?: ScorerRecordMeta::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java, Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER

            )

                .also { constructorRef = it }
            val localScorerMeta = scorerMeta ?: throw Util.missingProperty("scorerMeta", "scorerMeta", reader)
            val localModelFilePath = modelFilePath ?: throw Util.missingProperty(
                "modelFilePath",
                "modelFilePath", reader
            )
            val localMaxRecordDuration = maxRecordDuration ?: throw Util.missingProperty(
                "maxRecordDuration",
                "maxRecordDuration", reader
            )
            val localShouldAutoFinish = shouldAutoFinish ?: throw Util.missingProperty(
                "shouldAutoFinish",
                "shouldAutoFinish", reader
            )

            // metaId is null here and the mask bit 0x10 is still set, so the constructor makes the
            // default UUID instead of using the null.
            constructor.newInstance(
                localScorerMeta,
                localModelFilePath,
                localMaxRecordDuration,
                localShouldAutoFinish,
                metaId,
                mask,
                null
            )
        }
        // Absent maxDurationInMills keeps whatever value the new instance already holds.
        result.maxDurationInMills = maxDurationInMills ?: result.maxDurationInMills
        return result
    }

    /**
     * Writes fields in a fixed order, including metaId, so reading the output back uses the
     * primary constructor and keeps the same id.
     */
    override fun toJson(writer: JsonWriter, value: ScorerRecordMeta?) {
        if (value == null) {
            // Null is rejected here, so a nullable field needs this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scorerMeta")
        stringAdapter.toJson(writer, value.scorerMeta)
        writer.name("modelFilePath")
        stringAdapter.toJson(writer, value.modelFilePath)
        writer.name("maxRecordDuration")
        longAdapter.toJson(writer, value.maxRecordDuration)
        writer.name("shouldAutoFinish")
        booleanAdapter.toJson(writer, value.shouldAutoFinish)
        writer.name("metaId")
        stringAdapter.toJson(writer, value.metaId)
        writer.name("maxDurationInMills")
        longAdapter.toJson(writer, value.maxDurationInMills)
        writer.endObject()
    }
}
