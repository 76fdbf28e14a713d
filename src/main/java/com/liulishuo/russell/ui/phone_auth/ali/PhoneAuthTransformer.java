package com.liulishuo.russell.ui.phone_auth.ali;

import io.reactivex.w;

/**
 * Implementers must provide transform and every member inherited from b_2.
 */
public interface PhoneAuthTransformer<T> extends io.reactivex.disposables.b_2 {

    w<T> transform(w<T> upstream, boolean enableTestPhoneNumber);
}
