/*
 * Single completion callback with no result or error argument.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public interface PhoneAuthCallback {

    void onComplete();

}
