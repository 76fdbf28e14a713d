/*
 * Builds a tracking payload from a JSON object: the event_def_id value becomes eventRefId, and
 * every other key is copied as a string into paramsMap.
 */
package com.liulishuo.alix.model

import com.liulishuo.alix.support.JsonUtils

import java.io.Serializable

import org.json.JSONObject

internal data class PageTrackPayloadModel(
    var eventRefId: String,
    var paramsMap: HashMap<String, String>
) : JSParamsModel(),
    Serializable {

    companion object {
        fun parse(jsonParam: JSONObject): PageTrackPayloadModel {
            val eventRefId = JsonUtils.getStringOrEmpty(jsonParam, "event_def_id")
            // Removing the id first keeps it out of paramsMap, and the caller's object loses this
            // key as well.
            jsonParam.remove("event_def_id")
            val paramsMap = hashMapOf<String, String>()
            val iterator = jsonParam.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonParam.getString(key)
                paramsMap[key] = value
            }
            return PageTrackPayloadModel(eventRefId, paramsMap)
        }
    }
}
