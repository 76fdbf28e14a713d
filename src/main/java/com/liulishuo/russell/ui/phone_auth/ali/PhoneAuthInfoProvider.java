/*
 * Exposes a support check, as a boxed Boolean, and an AliLoginPhoneInfo getter.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

public interface PhoneAuthInfoProvider {
    Boolean isSupported();
    AliLoginPhoneInfo getPhoneInfo();
}
