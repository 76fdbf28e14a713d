/*
 * Shuffles the words of a loaded material and publishes them one at a time through the desk word
 * view model as a type-2 material attribute serialized to JSON. loadMaterial replaces the list and
 * publishes at once.
 */
package com.liulishuo.supra.bar.desk.viewmodel

import com.liulishuo.supra.bar.model.ChatMaterial
import com.liulishuo.supra.bar.model.ChatMaterialAttribute
import com.liulishuo.supra.bar.model.Word
import com.liulishuo.supra.center.livedata.NonNullLiveData
import com.liulishuo.supra.center.moshi.MoshiAdapters

class WordCarousel(private val deskViewModel: DeskWordViewModel) {

    val wordState: NonNullLiveData<WordUiState> = NonNullLiveData(WordUiState(WordStatus.Loading))

    var wordIndex = 0

    private var words: List<Word>? = null

    var materialId = 0
        private set

    val wordText: String?
        get() = wordState.value.word?.word

    fun publishCurrentWord() {
        val size = words?.takeIf { it.isNotEmpty() }?.size
        if (size != null) {
            // The index advances before publishing, so from 0 with 4 words, index 1 is sent;
            // loadMaterial does not reset wordIndex.
            wordIndex += 1
            wordIndex %= size
        }
        words?.getOrNull(wordIndex)?.let { word ->
            val attr = ChatMaterialAttribute(materialId, 2, word = word)
            val attrJson = MoshiAdapters
                .adapter(ChatMaterialAttribute::class.java)
                .toJson(attr)
            deskViewModel.updateAttribute("sup-current-material", attrJson)
        }
    }

    fun loadMaterial(item: ChatMaterial) {
        words = item.extra.contentWordBundle?.extra?.words?.shuffled()
        materialId = item.id
        publishCurrentWord()
    }
}
