/*
 * Returns a uid and channel id after a lesson starts; StopLessonJSParamsModel later takes a
 * channelId.
 */
package com.liulishuo.alix.model

data class StartLessonJSResultModel(
        val uid: String,
        val channelId: String
) : JSResultModel()
