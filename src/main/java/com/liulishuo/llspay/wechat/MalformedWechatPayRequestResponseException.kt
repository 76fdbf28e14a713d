/*
 * An exception that keeps the unusable raw pay request response and prints it in its message.
 */
package com.liulishuo.llspay.wechat

class MalformedWechatPayRequestResponseException(
  val response: RawWechatPayRequestResponse
) : Exception("Got malformed wechat pay request response: $response")
