/*
 * Holds the inputs for a WeChat contract payment as seven nullable fields that anyone can read but
 * only this class can set. Equality, hashing and text output are written out by hand over all
 * seven fields.
 */
package com.liulishuo.llspay.wechat

class WechatPayingContractInput {
    var login: String? = null
        private set

    var bundleStartDate: String? = null
        private set

    var upc: String? = null
        private set

    var openId: String? = null
        private set

    var signType: WechatSignType? = null
        private set

    var businessExtra: Map<String, String>? = null
        private set

    var llspayExtra: Map<String, String>? = null
        private set

    /**
     * Compares the seven fields in turn with !=, so the maps are compared by content. Two
     * instances whose fields hold equal values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WechatPayingContractInput) return false

        if (login != other.login) return false
        if (bundleStartDate != other.bundleStartDate) return false
        if (upc != other.upc) return false
        if (openId != other.openId) return false
        if (signType != other.signType) return false
        if (businessExtra != other.businessExtra) return false
        if (llspayExtra != other.llspayExtra) return false

        return true
    }

    /**
     * Uses the same seven fields in the same order as equals, with null counted as 0. Each step
     * multiplies by 31, so if only login is set the result is login's hash times 31^6, wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = login?.hashCode() ?: 0
        result = 31 * result + (bundleStartDate?.hashCode() ?: 0)
        result = 31 * result + (upc?.hashCode() ?: 0)
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + (signType?.hashCode() ?: 0)
        result = 31 * result + (businessExtra?.hashCode() ?: 0)
        result = 31 * result + (llspayExtra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WechatPayingContractInput(login=$login, bundleStartDate=$bundleStartDate, upc=$upc, openId=$openId, signType=$signType, businessExtra=$businessExtra, llspayExtra=$llspayExtra)"
    }

}
