/*
 * A storage singleton named "storage.user" that turns on shouldAttachUserId.
 */
package com.liulishuo.supra.center.storage

object UserStorage : BaseStorage("storage.user", 2) {
    override val shouldAttachUserId
        get() = true
}
