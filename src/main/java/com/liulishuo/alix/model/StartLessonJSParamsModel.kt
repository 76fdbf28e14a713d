/*
 * Holds lesson-start parameters, where lessonId is a String here but a Long in
 * StartLessonActionModel.
 */
package com.liulishuo.alix.model

data class StartLessonJSParamsModel(
        val lessonId: String,
        val appId: String?,
        val payload: String?,
        val complete: String?
) : JSParamsModel()
