/*
 * Singleton QQ login listener that writes each outcome into one shared MutableState. Completion is
 * parsed into an Either by QQResponseParser, a UI error becomes Left of QQLoginError, and
 * cancelling becomes Left of QQLoginCancelledException. getResult and responseChannel both expose
 * that same state.
 */
package com.liulishuo.russell.qq;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.MutableState;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QQLoginCallback implements IUiListener {

  public static final QQLoginCallback INSTANCE = new QQLoginCallback();

  /**
   * Begins as null, so a read before any callback gets null rather than an Either; every later
   * write also notifies update subscribers.
   */
  private static final MutableState<Either<Throwable, QQAuthResp>> result = new MutableState<>(null);

  /** The same state, as the login screen consumes it. */
  public static final MutableState<Either<Throwable, QQAuthResp>> responseChannel = result;

  public final MutableState<Either<Throwable, QQAuthResp>> getResult() {
    return result;
  }

  @Override
  public void onComplete(Object o) {
    result.setValue(QQResponseParser.INSTANCE.parseAuthResponse(o));
  }

  @Override
  public void onError(UiError qqUiError) {
    result.setValue(new Left<>(new QQLoginError(qqUiError)));
  }

  @Override
  public void onCancel() {
    result.setValue(new Left<>(new QQLoginCancelledException()));
  }

  private QQLoginCallback() {
  }
}
