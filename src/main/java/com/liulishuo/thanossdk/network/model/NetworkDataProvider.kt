package com.liulishuo.thanossdk.network.model

/**
 * An HTTP-DNS service: resolves a domain to its addresses.
 */
interface NetworkDataProvider {

    /**
     * Address of the service, reported with each answer.
     */
    fun getUrl(): String

    /**
     * Blocks until the service answers.
     */
    fun fetch(domain: String): NetworkResult
}
