package com.liulishuo.russell.ui.phone_auth.ali

/** The one-tap config turns one-tap login off. */
class AliOneTapDisabled : Exception("ali one tap disabled by config")
