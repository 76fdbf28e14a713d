/*
 * Step that builds a Tencent instance from an app id string and the Android context through
 * createTencent, delivering the result before it returns.
 */
package com.liulishuo.russell.qq

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed
import com.tencent.tauth.Tencent

object TencentInitStep : StepProcessor<String, Tencent>() {

  object TencentInitDescriptor : Marker {}

  override val descriptor = TencentInitDescriptor

  override fun AuthContext.invoke(input: String, android: Context, callback: (Either<Throwable, Tencent>) -> Unit): () -> Unit {
    callback(createTencent(TencentInit(input, android)))
    // The callback has already run, so the disposed handle is returned.
    return disposed
  }
}
