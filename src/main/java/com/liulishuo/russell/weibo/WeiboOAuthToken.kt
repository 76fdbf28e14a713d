package com.liulishuo.russell.weibo

/**
 * OAuth2 token for Weibo.
 * @param uid The user ID.
 * @param accessToken The access token.
 * @param refreshToken The refresh token.
 * @param expiresAt The time when this token will expire.
 * @param phoneNum The phone number associated with the Weibo account.
 */
data class WeiboOAuthToken(val uid: String?, val accessToken: String?, val refreshToken: String?,
                           val expiresAt: Long, val phoneNum: String?)
