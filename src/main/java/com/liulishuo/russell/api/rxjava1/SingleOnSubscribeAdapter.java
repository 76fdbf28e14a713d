package com.liulishuo.russell.api.rxjava1;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Package-private and final, so only code in this package can create it. Its subscription body
 * is not part of this source: call always throws.
 */
final class SingleOnSubscribeAdapter<T> implements Single.OnSubscribe<T> {
    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        throw new UnsupportedOperationException();
    }
}
