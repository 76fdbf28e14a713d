/*
 * Describes a lesson-start action whose action name defaults to "start_lesson" when the caller
 * leaves it out.
 */
package com.liulishuo.alix.model

data class StartLessonActionModel(
        val lesson_id: Long,
        val app_id: String?,
        val payload: String?,
        val action: String = "start_lesson"
) : ActionModel()
