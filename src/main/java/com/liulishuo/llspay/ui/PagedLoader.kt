package com.liulishuo.llspay.ui

import com.liulishuo.llspay.internal.Either

/**
 * Fetches pages of type [P] and turns each into a list of items of type [E].
 *
 * @param P the page type
 */
internal interface PagedLoader<P, E> {
    /**
     * The callback receives each fetched page or the error that ended the fetch.
     */
    fun subscribe(token: PageToken, callback: (Either<Throwable, P>) -> Unit): () -> Unit
    fun loadPage(page: P, token: PageToken?): Pair<List<E>, PageToken?>

    data class PageToken(val count: Int, val page: Int) {
        companion object FACTORY {
            /**
             * Starting token: no items counted yet, and pages count from 1.
             */
            val empty = PageToken(0, 1)
        }
    }
}
