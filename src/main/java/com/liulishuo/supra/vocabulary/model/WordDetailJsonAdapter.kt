/*
 * Maps WordDetail to and from a JSON object with six keys, passing each value to a field adapter
 * obtained from Moshi when this adapter is built. The list-valued keys use parameterized List
 * types, so Moshi can resolve element adapters for WordBrief, WordEntry, SpeechEntry and
 * PronunciationInfo. fromJson collects the values in locals and constructs WordDetail after
 * endObject. toJson writes all six keys in one fixed order.
 */
package com.liulishuo.supra.vocabulary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WordDetailJsonAdapter(moshi: Moshi) : JsonAdapter<WordDetail>() {
    /**
     * Positions 0 to 5 here match the when branches in fromJson, so "speechEntry" at index 3 is
     * routed to speechEntryListAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("word", "wordBrief", "wordEntry",
            "speechEntry", "pronunciationInfo", "pronunciationInfoList")

    private val wordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "word")

    /**
     * Types.newParameterizedType builds the List<WordBrief> type at runtime, because a Kotlin
     * class literal cannot carry the element type on the JVM.
     */
    private val wordBriefListAdapter: JsonAdapter<List<WordBrief>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, WordBrief::class.java),
            emptySet(), "wordBrief")

    private val wordEntryListAdapter: JsonAdapter<List<WordEntry>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, WordEntry::class.java),
            emptySet(), "wordEntry")

    private val speechEntryListAdapter: JsonAdapter<List<SpeechEntry>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SpeechEntry::class.java),
            emptySet(), "speechEntry")

    /**
     * This single object is kept apart from the list under pronunciationInfoList, and the two keys
     * are read and written independently.
     */
    private val pronunciationInfoAdapter: JsonAdapter<PronunciationInfo> = moshi.adapter(
            PronunciationInfo::class.java, emptySet(), "pronunciationInfo")

    private val pronunciationInfoListAdapter: JsonAdapter<List<PronunciationInfo>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, PronunciationInfo::class.java),
            emptySet(), "pronunciationInfoList")

    override fun fromJson(reader: JsonReader): WordDetail {
        reader.beginObject()

        var word: String? = null
        var wordBrief: List<WordBrief>? = null
        var wordEntry: List<WordEntry>? = null
        var speechEntry: List<SpeechEntry>? = null
        var pronunciationInfo: PronunciationInfo? = null
        var pronunciationInfoList: List<PronunciationInfo>? = null
        // Runs once per key of the current object and stops when hasNext reports the closing
        // brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key returns -1, and both its name and its value are consumed so
                    // that the next selectName starts on a fresh key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> word = wordAdapter.fromJson(reader)
                1 -> wordBrief = wordBriefListAdapter.fromJson(reader)
                2 -> wordEntry = wordEntryListAdapter.fromJson(reader)
                3 -> speechEntry = speechEntryListAdapter.fromJson(reader)
                4 -> pronunciationInfo = pronunciationInfoAdapter.fromJson(reader)
                5 -> pronunciationInfoList = pronunciationInfoListAdapter.fromJson(reader)
            }
        }
        // Once hasNext is false the reader sits at the closing brace, which endObject consumes
        // before the WordDetail is built from whatever keys were seen.
        reader.endObject()
        return WordDetail(word, wordBrief, wordEntry, speechEntry, pronunciationInfo,
                pronunciationInfoList)
    }

    override fun toJson(writer: JsonWriter, value: WordDetail?) {
        if (value == null) {
            // Only non-null values are accepted here, so a caller writing a WordDetail that may be
            // null has to wrap the adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order whatever order they had in the JSON that was read.
        writer.beginObject()
        writer.name("word")
        wordAdapter.toJson(writer, value.word)
        writer.name("wordBrief")
        wordBriefListAdapter.toJson(writer, value.wordBrief)
        writer.name("wordEntry")
        wordEntryListAdapter.toJson(writer, value.wordEntry)
        writer.name("speechEntry")
        speechEntryListAdapter.toJson(writer, value.speechEntry)
        writer.name("pronunciationInfo")
        pronunciationInfoAdapter.toJson(writer, value.pronunciationInfo)
        writer.name("pronunciationInfoList")
        pronunciationInfoListAdapter.toJson(writer, value.pronunciationInfoList)
        writer.endObject()
    }

    /**
     * The capacity 32 is 21 characters of "GeneratedJsonAdapter(" plus 10 of "WordDetail" plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("WordDetail").append(')')
            .toString()
}
