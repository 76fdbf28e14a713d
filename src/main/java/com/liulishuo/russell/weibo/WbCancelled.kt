package com.liulishuo.russell.weibo

import com.liulishuo.russell.TagInterface

/**
 * Indicates the Weibo authorization is cancelled.
 */
object WbCancelled : Exception("Weibo authorization is cancelled"), TagInterface, WeiboShareListener
