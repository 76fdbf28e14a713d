package com.liulishuo.supra.vocabulary.api

import com.liulishuo.supra.vocabulary.model.WordDetail
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Vocabulary API definition
 */
interface WordLookupApi {

    /**
     * Query word detail
     *
     * @param word word content to query
     * @param source word source type (default: 6)
     * @param needRecord whether recording is needed (default: false)
     * @return [WordDetail] result object
     */
    @GET("vocabulary/cambridge/lookup")
    suspend fun lookupWord(
        @Query("word") word: String,
        @Query("source") source: Int = 6,
        @Query("needRecord") needRecord: Boolean = false
    ): WordDetail

    /**
     * Query word brief info
     *
     * Note:
     * Same path as [lookupWord], with briefOnly=true appended
     *
     * @param word word content to query
     * @param source word source type (default: 6)
     * @param needRecord whether recording is needed (default: false)
     * @return [WordDetail] result object
     */
    @GET("vocabulary/cambridge/lookup?briefOnly=true")
    suspend fun lookupWordBrief(
        @Query("word") word: String,
        @Query("source") source: Int = 6,
        @Query("needRecord") needRecord: Boolean = false
    ): WordDetail
}
