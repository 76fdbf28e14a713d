/*
 * Sends startup configs to native code and ties the JS bridge dispatchers to the activity
 * lifecycle. initGlobalConfigs passes each entry of createGlobalConfigs with its ValueType name.
 * onCreate registers the dispatchers after the superclass starts, and onDestroy removes them after
 * it stops.
 */
package com.liulishuo.cocoskit

import android.os.Bundle
import com.cocos.lib.CocosActivity
import com.liulishuo.cocoskit.bridge.CocosJsBridgeDispatcher

open class BaseGameActivity : CocosActivity() {

    /**
     * Double, null and other types become INVALID, so 1.5 is sent as INVALID while 1.5f is FLOAT.
     */
    private fun toValueType(value: Any?): ValueType {
        return when (value) {
            is Int -> ValueType.INTEGER
            is Long -> ValueType.LONG
            is Float -> ValueType.FLOAT
            is Boolean -> ValueType.BOOLEAN
            is String -> ValueType.STRING
            else -> ValueType.INVALID
        }
    }

    /**
     * The default empty map sends nothing.
     */
    protected open fun createGlobalConfigs(): Map<String, Any?> {
        return HashMap()
    }

    override fun initGlobalConfigs() {
        val configs = createGlobalConfigs()
        for ((k, v) in configs)
            setGlobalConfigNative(k, v, toValueType(v).name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CocosJsBridgeDispatcher.initDispatchers()
    }

    override fun onDestroy() {
        super.onDestroy()
        CocosJsBridgeDispatcher.removeDispatchers()
    }

    private external fun setGlobalConfigNative(key: String, value: Any?, valueType: String)
}
