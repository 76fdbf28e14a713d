/*
 * Converts JSON objects to and from AlixWebViewActivity.AlixRecordMeta with Moshi, handing each
 * field's value to a Long, Boolean or String adapter taken from the Moshi instance at
 * construction. fromJson reads the names in any order into nullable locals and uses a bit mask to
 * track whether metaId was present. It then builds the object either through the plain constructor
 * or through a reflected constructor that applies defaults, cached in constructorRef.
 * maxDurationInMills is assigned after construction, and toJson writes all four fields in a fixed
 * order.
 */
package com.liulishuo.supra.web.alix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlixWebViewActivity_AlixRecordMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlixWebViewActivity.AlixRecordMeta>() {
    /**
     * The order of names here sets the indices that selectName returns in fromJson: 0 for
     * maxRecordDurationInSec through 3 for maxDurationInMills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxRecordDurationInSec",
        "shouldAutoFinish", "metaId", "maxDurationInMills")

    /**
     * Both Long fields use this adapter: maxRecordDurationInSec and maxDurationInMills.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(),
        "maxRecordDurationInSec")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "shouldAutoFinish")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "metaId")

    /**
     * Filled on the first read that lacks metaId and reused after that; volatile so that other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<AlixWebViewActivity.AlixRecordMeta>? = null

    override fun fromJson(reader: JsonReader): AlixWebViewActivity.AlixRecordMeta? = with(reader) reader@{
        var maxRecordDurationInSec: Long? = null
        var shouldAutoFinish: Boolean? = null
        var metaId: String? = null
        var maxDurationInMills: Long? = null
        // Starts with every bit set; bit 2 (0x4) stands for the third constructor parameter,
        // metaId, and is cleared only when that name is read.
        var _mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any known name throws through unexpectedNull, while an
            // absent name leaves its local null; a repeated name keeps the last value read.
            when (reader.selectName(this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    maxRecordDurationInSec =
                        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maxRecordDurationInSec",
                            "maxRecordDurationInSec", reader)
                }
                1 -> {
                    shouldAutoFinish =
                        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shouldAutoFinish", "shouldAutoFinish",
                            reader)
                }
                2 -> {
                    metaId =
                        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("metaId", "metaId", reader)
                    // metaId was read, so the constructor must not use its default value.
                    _mask = _mask and (0x00000004.inv())
                }
                3 -> {
                    maxDurationInMills =
                        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maxDurationInMills", "maxDurationInMills",
                            reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with only bit 2 cleared, so this branch runs exactly when metaId was
        // read; input without metaId leaves the mask at -1 and takes the reflective path. In
        // either branch a missing required field throws missingProperty.
        return@reader if (_mask == 0xfffffffb.toInt()) {
            // All parameters that have default values are initialized, so we don't need to use
            // the generated constructor.
            AlixWebViewActivity.AlixRecordMeta(
                maxRecordDurationInSec = maxRecordDurationInSec ?: throw
                        Util.missingProperty("maxRecordDurationInSec",
                "maxRecordDurationInSec", reader),
                shouldAutoFinish = shouldAutoFinish ?: throw
                        Util.missingProperty("shouldAutoFinish", "shouldAutoFinish", reader),
                metaId = metaId as String
            ).apply {
                // If maxDurationInMills was absent, the property keeps the value that the
                // constructed object already holds.
                this.maxDurationInMills = maxDurationInMills ?: this.maxDurationInMills
            }
        } else {
            // The parameter list is the three constructor arguments plus the Int mask and the
            // marker, matching the newInstance call below.
            val localConstructor: Constructor<AlixWebViewActivity.AlixRecordMeta> =
            this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.constructorRef ?:
                AlixWebViewActivity.AlixRecordMeta::class.java.getDeclaredConstructor(kotlin.Long::class.javaPrimitiveType,
                kotlin.Boolean::class.javaPrimitiveType, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.constructorRef = it
            }
            // Passing the mask lets the constructor use its default for metaId, which is null on
            // this path.
            localConstructor.newInstance(
                maxRecordDurationInSec ?: throw Util.missingProperty("maxRecordDurationInSec",
                "maxRecordDurationInSec", reader),
                shouldAutoFinish ?: throw Util.missingProperty("shouldAutoFinish",
                "shouldAutoFinish", reader),
                metaId,
                _mask,
                /* DefaultConstructorMarker */ null
            ).apply {
                this.maxDurationInMills = maxDurationInMills ?: this.maxDurationInMills
            }

        }
    }

    /**
     * A null value throws, so nullable use needs nullSafe; keys are written explicitly in the same
     * order as options.
     */
    override fun toJson(writer: JsonWriter, value: AlixWebViewActivity.AlixRecordMeta?): Unit = with(writer) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxRecordDurationInSec")
        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.longAdapter.toJson(writer,
        value.maxRecordDurationInSec)
        writer.name("shouldAutoFinish")
        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.booleanAdapter.toJson(writer,
        value.shouldAutoFinish)
        writer.name("metaId")
        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.stringAdapter.toJson(writer,
        value.metaId)
        writer.name("maxDurationInMills")
        this@AlixWebViewActivity_AlixRecordMetaJsonAdapter.longAdapter.toJson(writer,
        value.maxDurationInMills)
        writer.endObject()
        Unit
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("AlixWebViewActivity.AlixRecordMeta").append(')')
    }
}
