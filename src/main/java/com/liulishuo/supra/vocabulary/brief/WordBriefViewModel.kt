/*
 * Drives a word-brief lookup for a screen. lookupBrief publishes LOADING, fetches the word's
 * detail on the network dispatcher, then publishes the result through the two LiveData fields.
 * Failures never reach the caller: the coroutine's exception handler logs them and turns them into
 * a status instead.
 */
package com.liulishuo.supra.vocabulary.brief

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.liulishuo.supra.center.base.BaseViewModel
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.toNetError
import com.liulishuo.supra.center.thread.CoroutineDispatchers
import com.liulishuo.supra.vocabulary.VocabularyLogger
import com.liulishuo.supra.vocabulary.api.WordLookupApi
import com.liulishuo.supra.vocabulary.api.WordLookupStatus
import com.liulishuo.supra.vocabulary.model.WordDetail
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WordBriefViewModel : BaseViewModel() {
    val wordDetail = MutableLiveData<WordDetail>()
    /**
     * Starts at UNKNOWN so observers get a defined status before the first lookup runs.
     */
    val lookupStatus = MutableLiveData<WordLookupStatus>(WordLookupStatus.UNKNOWN)

    fun lookupBrief(word: String) {
        lookupStatus.value = WordLookupStatus.LOADING
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            VocabularyLogger.logError(
                "WordBriefViewModel",
                throwable,
                "error when looking up word brief"
            )
            // An HTTP 404 becomes NOT_FOUND. Any other failure becomes ERROR, including one that
            // toNetError cannot map to a status code.
            val status =
                when (throwable.toNetError()?.statusCode) {
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        WordLookupStatus.NOT_FOUND
                    }
                    else -> {
                        WordLookupStatus.ERROR
                    }
                }
            lookupStatus.value = status
        }) {
            val detail = withContext(CoroutineDispatchers.getNetworkDispatcher()) {
                NetApi.createService(WordLookupApi::class.java).lookupWordBrief(word)
            }
            // A null body also counts as NOT_FOUND, and in that case wordDetail keeps whatever
            // value it held before.
            if (detail != null) {
                lookupStatus.value = WordLookupStatus.SUCCESS
                wordDetail.value = detail
            } else {
                lookupStatus.value = WordLookupStatus.NOT_FOUND
            }
        }
    }
}
