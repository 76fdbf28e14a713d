/*
 * Fields of a successful WeChat pay result, copied from PayResp by freeze.
 */
package com.liulishuo.llspay.wechat

data class WXPayResp(val prepayId: String?, val returnKey: String?, val extData: String?)
