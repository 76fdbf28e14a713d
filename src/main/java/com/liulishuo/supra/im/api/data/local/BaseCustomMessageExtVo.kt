/*
 * Turns a custom IM message's event name and string params into a typed value. `create` resolves
 * the event through `EventEnum.fromEventName`, then, for HTML or IMG, reads the "text" param
 * (empty when absent) and decodes the matching payload param with a Moshi adapter from
 * `MoshiAdapters`. A missing payload param or a failed parse leaves `payload` null instead of
 * dropping the message, while any other event returns null. `HtmlVo` and `ImgVo` are the two
 * subtypes, and their nested payload classes are the JSON shapes read and written by the adapters
 * in this package.
 */
package com.liulishuo.supra.im.api.data.local

import androidx.annotation.Keep
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

/**
 * The constructor parameter `text` is not stored here; each subtype supplies the value through its
 * own overriding `text` property.
 */
sealed class BaseCustomMessageExtVo(text: String) {

    abstract val text: String

    companion object {
        private const val KEY_TEXT = "text"

        /**
         * Example: event "IMG" with params text="hi" and imgPayload set to
         * {"url":"u","meta":{"width":2,"height":3}} yields ImgVo("hi", ImgPayload("u", Meta(2,
         * 3))), while event "VIDEO" resolves to UNKNOWN and yields null.
         */
        fun create(event: String, params: Map<String, String>): BaseCustomMessageExtVo? {
            return when(EventEnum.fromEventName(event)) {
                EventEnum.HTML -> {
                    val text = params[KEY_TEXT] ?: ""
                    // The map key comes from the enum entry, so changing `keyPayload` changes
                    // which param is read.
                    val payloadJson = params[EventEnum.HTML.keyPayload]
                    val adapter: JsonAdapter<HtmlVo.HtmlPayload> = MoshiAdapters.adapter(HtmlVo.HtmlPayload::class.java)
                    // Malformed payload JSON is logged and treated as a missing payload
                    val payload = payloadJson?.let { json ->
                        runCatching { adapter.fromJson(json) }
                            .onFailure { Logger.logError("MoshiApply", it, "MoshiApply fromJson fail: $json") }
                            .getOrNull()
                    }

                    HtmlVo(text = text, payload = payload)
                }
                EventEnum.IMG -> {
                    val text = params[KEY_TEXT] ?: ""
                    val payloadJson = params[EventEnum.IMG.keyPayload]
                    val adapter: JsonAdapter<ImgVo.ImgPayload> = MoshiAdapters.adapter(ImgVo.ImgPayload::class.java)
                    val payload = payloadJson?.let { json ->
                        runCatching { adapter.fromJson(json) }
                            .onFailure { Logger.logError("MoshiApply", it, "MoshiApply fromJson fail: $json") }
                            .getOrNull()
                    }

                    ImgVo(text = text, payload = payload)
                }
                else -> null
            }
        }
    }

    @Keep
    data class HtmlVo(
            override val text: String,
            val payload: HtmlPayload?
    ) : BaseCustomMessageExtVo(text) {

        @JsonClass(generateAdapter = true)
        data class HtmlPayload(
                val content: String
        )

    }

    @Keep
    data class ImgVo(
            override val text: String,
            val payload: ImgPayload?
    ) : BaseCustomMessageExtVo(text) {

        @JsonClass(generateAdapter = true)
        data class ImgPayload(
                val url: String,
                val meta: Meta
        ) {
            @JsonClass(generateAdapter = true)
            data class Meta(
                    val width: Int,
                    val height: Int
            )
        }
    }

    @Keep
    enum class EventEnum(val eventName: String, val keyPayload: String) {
        UNKNOWN("", ""),
        HTML("HTML", "htmlPayload"),
        IMG("IMG", "imgPayload");

        companion object {
            /**
             * Matching is exact and case-sensitive; null, "" and any unmatched name all give
             * UNKNOWN, which `create` turns into null.
             */
            fun fromEventName(eventName: String?): EventEnum {
                if (eventName.isNullOrEmpty()) return UNKNOWN

                return values().firstOrNull { it.eventName == eventName } ?: UNKNOWN
            }
        }
    }
}
