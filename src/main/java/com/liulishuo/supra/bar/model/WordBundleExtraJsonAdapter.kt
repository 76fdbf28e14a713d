/*
 * Reads and writes a WordBundleExtra as a JSON object with a single "words" array, delegating each
 * element to the adapter Moshi supplies for Word. fromJson tracks whether "words" was seen in a
 * bit mask. When it was, the object is built with the ordinary constructor. When it was not, a
 * reflectively looked-up constructor receives the mask so the missing property falls back to its
 * default. The constructor lookup is cached in a volatile field and shared by later calls.
 */
package com.liulishuo.supra.bar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WordBundleExtraJsonAdapter(moshi: Moshi) : JsonAdapter<WordBundleExtra>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")
    /**
     * The list type is built at runtime because generic element types are erased, so Moshi needs
     * List<Word> spelled out to pick the element adapter.
     */
    private val wordsAdapter: JsonAdapter<List<Word>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Word::class.java),
            emptySet(),
            "words")

    /**
     * Volatile so that a constructor found on one thread is visible to others. Two threads racing
     * may both look it up, which only repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WordBundleExtra>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WordBundleExtra"})"

    override fun fromJson(reader: JsonReader): WordBundleExtra {
        var words: List<Word>? = null
        // Bit 0 stands for "words". It starts set (-1 is all ones) and is cleared once the key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) have their name and value skipped, so extra fields in the payload
            // are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    words = wordsAdapter.fromJson(reader)
                    if (words == null) {
                        // An explicit JSON null for "words" is an error; only an absent key may
                        // fall back to a default.
                        throw Util.unexpectedNull("words", "words", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared equals 0xfffffffe, so this branch runs only when "words" was
        // present. An absent key leaves the mask at -1 and goes to the else branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            WordBundleExtra(
                    words = words as List<Word>
                    )
        } else {
            // Properties still flagged in the mask take their defaults via the synthetic constructor
            val localConstructor: Constructor<WordBundleExtra> = this.constructorRef ?:
                WordBundleExtra::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor looked up above: the possibly-null words, the mask
            // marking which parameters take defaults, and null for the marker slot.
            localConstructor.newInstance(words,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WordBundleExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        wordsAdapter.toJson(writer, value_.words)
        writer.endObject()
    }
}
