/*
 * Creates a WeChat paying contract with two chained requests: first an order built from
 * input.orderInput(), then, once that order arrives, the contract request for it, built from
 * input.contractInput(). Both requests share one Disposables, which is returned as the cancel
 * handle. Its state first holds the order request and is then swapped to the contract request. The
 * contract result reaches the callback with the order's path put in front of its own.
 */
package com.liulishuo.llspay.wechat

import android.content.Context
import com.liulishuo.llspay.LLSPayContext
import com.liulishuo.llspay.WithPath
import com.liulishuo.llspay.internal.Disposables
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.Left
import com.liulishuo.llspay.internal.Right

internal class CreateWechatPayingContractFunction(private val createWechatPayingContract: LLSPayContext) :
  Function3<
    Context,
    WechatPayingContractInput,
    (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit,
    () -> Unit
  > {
  // The Left branch re-types the order result unchecked, which holds because that value carries
  // only a Throwable and no order is ever read as a WechatPayRequestResponse.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(
      androidContext: Context,
      input: WechatPayingContractInput,
      callback: (WithPath<Either<Throwable, WechatPayRequestResponse>>) -> Unit,
  ): () -> Unit {
    val disposables = Disposables()
    disposables.addOrDispose(
        createWechatPayingContract.createWechatPayingContractOrder()(
            androidContext,
            input.orderInput(),
        ) { order: WithPath<Either<Throwable, WechatPayingContractOrder>> ->
          when (val value = order.value) {
            is Left -> callback(order as WithPath<Either<Throwable, WechatPayRequestResponse>>)
            is Right ->
                if (!disposables.isDisposed)
                    // The finished order request is replaced by the contract request.
                    if (disposables.state != Disposables.DisposedMarker)
                        // The state is read again under the lock, so that if it became
                        // DisposedMarker after the unlocked check, the contract request is neither
                        // started nor stored.
                        synchronized(disposables) {
                          val state = disposables.state
                          if (state != Disposables.DisposedMarker) {
                            state as List<() -> Unit>
                            disposables.state =
                                listOf(
                                    createWechatPayingContract.createWechatPayingContractRequest()(
                                        androidContext,
                                        value.value,
                                        input.contractInput(),
                                    ) { result: WithPath<Either<Throwable, WechatPayRequestResponse>> ->
                                      callback(result.copy(path = order.path + result.path))
                                    })
                          }
                        }
          }
        })
    return disposables
  }
}
