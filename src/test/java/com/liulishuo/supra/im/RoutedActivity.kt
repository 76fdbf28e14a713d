package com.liulishuo.supra.im

import android.app.Activity

/** Where the tests' route /imtest/link leads. */
class RoutedActivity : Activity()
