/*
 * Names the channel to stop by its channel id string.
 */
package com.liulishuo.alix.model

data class StopLessonJSParamsModel(
        val channelId: String
) : JSParamsModel()
