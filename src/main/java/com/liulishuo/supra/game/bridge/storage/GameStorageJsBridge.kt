/*
 * Gives the game four bridge methods that read and write arbitrary JSON values by key: two are
 * backed by CommonStorage and two by InternalStorage. Each value is kept as a JSON string. The
 * setters serialize params.value with Moshi's Any adapter, and the getters parse the stored string
 * back into maps, lists, strings, numbers or booleans. A null value on set removes the key instead
 * of storing null.
 */
package com.liulishuo.supra.game.bridge.storage

import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.cocoskit.bridge.BridgeMethod
import com.liulishuo.supra.center.moshi.MoshiAdapters
import com.liulishuo.supra.center.storage.CommonStorage
import com.liulishuo.supra.center.storage.InternalStorage
import com.liulishuo.supra.game.GameLog
import com.liulishuo.supra.model.StorageItem
import com.liulishuo.supra.model.StorageResult

private const val TAG = "GameStorageJsBridge"

class GameStorageJsBridge : BaseJsBridge() {

    @BridgeMethod("persistentStorageGetItem")
    fun persistentStorageGetItem(params: StorageItem): StorageResult {
        // A missing key yields null without any parsing. Otherwise JSON numbers come back as
        // Double, so a stored "3" is returned as 3.0.
        val value = CommonStorage.getString(params.key, null)
            ?.let { MoshiAdapters.adapter(Any::class.java).fromJson(it) }
        GameLog.info(TAG, "persistentStorageGetItem, key: ${params.key}, value: $value")
        return StorageResult(value)
    }

    @BridgeMethod("persistentStorageSetItem")
    fun persistentStorageSetItem(params: StorageItem) {
        GameLog.info(TAG, "persistentStorageSetItem, key: ${params.key}, value: ${params.value}")
        val key = params.key
        val value = params.value
        // A null value deletes the entry, so a later get for the same key returns null.
        if (value == null) {
            CommonStorage.remove(key)
        } else {
            CommonStorage.putString(key, MoshiAdapters.adapter(Any::class.java).toJson(value))
        }
    }

    @BridgeMethod("storageGetItem")
    fun storageGetItem(params: StorageItem): StorageResult {
        val value = InternalStorage.getString(params.key, null)
            ?.let { MoshiAdapters.adapter(Any::class.java).fromJson(it) }
        GameLog.info(TAG, "storageGetItem, key: ${params.key}, value: $value")
        return StorageResult(value)
    }

    @BridgeMethod("storageSetItem")
    fun storageSetItem(params: StorageItem) {
        GameLog.info(TAG, "storageSetItem, key: ${params.key}, value: ${params.value}")
        val key = params.key
        val value = params.value
        if (value == null) {
            InternalStorage.remove(key)
        } else {
            InternalStorage.putString(key, MoshiAdapters.adapter(Any::class.java).toJson(value))
        }
    }
}
