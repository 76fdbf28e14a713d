package com.liulishuo.supra.login.russell;

/**
 * Phone login events: code sent, verification succeeded with a token, or failure; a login method
 * tapped (its code) and a login that succeeded (login, method code, new-register flag).
 */
public interface LoginCallback {
  void onTap(String code);

  void onSuccess(String login, String code, String newRegister);

  void onCodeSent(String phone);

  void onVerified(String phone, String code, String token);

  void onFailure(String message);
}
