package com.liulishuo.russell.api.rxjava1;

import rx.Single;

/**
 * Package-private and final, so only code in this package can create it.
 */
final class SingleOnSubscribeAdapter<T> implements Single.OnSubscribe<T> {
}
