package com.liulishuo.supra.testing

import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.center.storage.ProfileStorage
import com.liulishuo.supra.center.storage.UserStorage

/**
 * Robolectric runs the tests of a class in one process, where the app's storages stay open across
 * tests; a test that starts as a fresh install empties them first.
 */
object FreshInstall {
  fun storages() {
    listOf(CommonStorage, InternalStorage, ProfileStorage, UserStorage).forEach { it.clear() }
  }
}
