package com.liulishuo.russell.ui.phone_auth.ali

// Stand-in for the carrier one-tap SDK's phone info (not served): the masked number and the
// carrier's agreement that the SDK reports before a one-tap login.
class LoginPhoneInfo(
  val phoneNumber: String? = null,
  val vendor: String? = null,
  val protocolName: String? = null,
  val protocolUrl: String? = null
)
