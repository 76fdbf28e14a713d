package com.liulishuo.supra.login.russell;

/**
 * Phone login events: code sent, verification succeeded with a token, or failure.
 */
public interface LoginCallback {
  void onCodeSent(String phone);

  void onVerified(String phone, String code, String token);

  void onFailure(String message);
}
