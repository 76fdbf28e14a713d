/*
 * Retrofit API that posts a bucket-and-key request and emits the returned upload token as a
 * Single.
 */
package com.liulishuo.supra.scorer.upload

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface QiniuTokenService {

  @POST("qiniu/upload") fun requestToken(@Body request: QiniuRequest): Single<QiniuToken>
}
