package com.liulishuo.russell.weibo

/**
 * Indicates the Weibo SDK is not initialized.
 */
class WeiboNotInitializedException(cause: Exception) :
        Exception("Weibo is not initialized", cause), WeiboShareListener
