/*
 * Tracks which topic tip from the current material attribute is shown, and publishes attributes as
 * JSON under a fixed key through the desk view model.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import androidx.lifecycle.MutableLiveData
import com.liulishuo.supra.bar.model.ChatMaterialAttribute
import com.liulishuo.supra.bar.model.ChatTopicTip
import com.liulishuo.supra.center.moshi.MoshiAdapters

class TipCarousel(
    private val deskViewModel: DeskViewModel
) {

    val attributeState: MutableLiveData<ChatMaterialAttribute> = MutableLiveData<ChatMaterialAttribute>(null)

    var topicSeq = 0

    var tipIndex = 0

    val currentTip: ChatTopicTip?
        get() {
            val tips = attributeState.value?.topic?.extra?.tips
            return tips?.getOrNull(tipIndex)
        }

    fun advanceTip() {
        // Wraps around the tip list, so index 2 of 3 tips becomes 0; with no tips or an empty list
        // the index is untouched.
        val size = attributeState.value?.topic?.extra?.tips?.takeIf { it.isNotEmpty() }?.size
        if (size != null) {
            tipIndex += 1
            tipIndex %= size
        }
    }

    fun publishAttribute(item: ChatMaterialAttribute) {
        val attrJson = MoshiAdapters
            .adapter(ChatMaterialAttribute::class.java)
            .toJson(item)
        deskViewModel.updateAttribute("sup-current-material", attrJson)
    }
}
