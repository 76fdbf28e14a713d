/*
 * Looks up a word over the network and turns the result into the rows that WordDetailAdapter
 * renders, reporting progress through lookupStatus. Callers watch lookupStatus for LOADING,
 * NOT_FOUND, ERROR or SUCCESS, and watch wordDetailEntities for the row list. The row list is
 * published only on success.
 */
package com.liulishuo.supra.vocabulary.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity

import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.thread.CoroutineDispatchers
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.vocabulary.VocabularyLogger
import com.liulishuo.supra.vocabulary.api.WordLookupApi
import com.liulishuo.supra.vocabulary.api.WordLookupStatus
import com.liulishuo.supra.vocabulary.model.WordEntry

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordDetailViewModel : BaseViewModel() {
    val wordDetailEntities = MutableLiveData<List<MultiItemEntity>>()
    val lookupStatus = MutableLiveData<WordLookupStatus>(WordLookupStatus.UNKNOWN)

    /**
     * Sets LOADING synchronously, then runs the request off the main thread in viewModelScope. Any
     * thrown exception is logged and sets the status to ERROR, leaving the previous list in place.
     */
    fun lookup(word: String) {
        lookupStatus.value = WordLookupStatus.LOADING
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            VocabularyLogger.logError("WordDetailViewModel", throwable, "error when looking up word brief")
            lookupStatus.value = WordLookupStatus.ERROR
        }) {
            val wordDetail = withContext(CoroutineDispatchers.getNetworkDispatcher()) {
                NetApi.createService(WordLookupApi::class.java).lookupWord(word)
            }
            // A null result means the word is unknown, and no rows are published.
            if (wordDetail == null) {
                VocabularyLogger.log("WordDetailViewModel", "word ${word} is not found")
                lookupStatus.value = WordLookupStatus.NOT_FOUND
                return@launch
            }
            val list = ArrayList<MultiItemEntity>()
            val headerItem = WordDetailItem(wordDetail)
            list.add(headerItem)
            if (!wordDetail.wordEntry.isNullOrEmpty()) {
                val exampleItems = wordDetail.wordEntry
                    ?.mapNotNull { wordEntry ->
                        val cambridgeKps =
                            wordEntry.knowledgePoint?.filter { kp ->
                                kp.kind == WordEntry.KnowledgePoint.Kind.CAMBRIDGE_VOCAB.ordinal
                            }
                        // An entry gets a row only if it has at least one Cambridge knowledge
                        // point and a non-empty pos, which matches what the adapter's bindExample
                        // displays.
                        if (cambridgeKps.isNullOrEmpty()) {
                            null
                        } else if (wordEntry.pos.isNullOrEmpty()) {
                            null
                        } else {
                            // A null word becomes an empty string, for which the adapter skips
                            // highlighting.
                            WordEntryItem(wordDetail.word ?: "", wordEntry)
                        }
                    }

                // The DetailItem goes ahead of the entry rows and is added only when at least one
                // entry survives the filter, so a word without entries shows just the header.
                if (!exampleItems.isNullOrEmpty()) {
                    list.add(DetailItem())
                    list.addAll(exampleItems)
                }
            }
            // The status changes to SUCCESS before the list is set, so status observers run before
            // the new rows arrive.
            lookupStatus.value = WordLookupStatus.SUCCESS
            wordDetailEntities.value = list
        }
    }
}
