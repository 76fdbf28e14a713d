package com.liulishuo.russell.ui.phone_auth.ali;

import io.reactivex.Single;

/**
 * Implementers must provide transform and every member inherited from b_2.
 */
public interface PhoneAuthTransformer<T> extends io.reactivex.disposables.Disposable {

    Single<T> transform(Single<T> upstream, boolean enableTestPhoneNumber);
}
