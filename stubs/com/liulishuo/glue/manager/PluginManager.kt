// Stand-in for the maker's plugin library com.liulishuo.glue (absent). init() loads the classes
// listed in META-INF/services/com.liulishuo.glue.FeaturePlugin (one per line, each marked
// @PluginApiImpl) and registers each plugin's api under the provider interfaces it implements.
// safeGet hands out the api for an interface; with no plugin it hands out a proxy that does
// nothing and answers null, 0 or false, so the caller doesn't crash.
package com.liulishuo.glue.manager

import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.IComponent
import com.liulishuo.glue.annotation.PluginApiImpl
import java.lang.reflect.Proxy

object PluginManager {

    private const val TAG = "PluginManager"
    private const val SERVICES = "META-INF/services/com.liulishuo.glue.FeaturePlugin"

    private val apis = mutableMapOf<Class<*>, Any>()
    private var logD: (String, String) -> Unit = { _, _ -> }
    private var logE: (String, String, Throwable?) -> Unit = { _, _, _ -> }

    fun setLogD(log: (tag: String, message: String) -> Unit) {
        logD = log
    }

    fun setLogE(log: (tag: String, message: String, throwable: Throwable?) -> Unit) {
        logE = log
    }

    @Synchronized
    fun init() {
        val loader = PluginManager::class.java.classLoader ?: return
        loader.getResources(SERVICES).toList().flatMap { url ->
            url.openStream().bufferedReader().use { reader ->
                reader.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
            }
        }.distinct().forEach { name -> register(loader, name) }
    }

    private fun register(loader: ClassLoader, name: String) {
        try {
            val pluginClass = Class.forName(name, true, loader)
            if (!pluginClass.isAnnotationPresent(PluginApiImpl::class.java)) {
                logE(TAG, "$name is not marked @PluginApiImpl", null)
                return
            }
            val api = (pluginClass.getDeclaredConstructor().newInstance() as FeaturePlugin<*>).api ?: return
            providerInterfaces(api.javaClass).forEach {
                apis[it] = api
                logD(TAG, "${it.name} -> $name")
            }
        } catch (t: Throwable) {
            logE(TAG, "can't load plugin $name", t)
        }
    }

    private fun providerInterfaces(cls: Class<*>): Set<Class<*>> {
        val result = mutableSetOf<Class<*>>()
        var current: Class<*>? = cls
        while (current != null) {
            current.interfaces.forEach { collect(it, result) }
            current = current.superclass
        }
        return result
    }

    private fun collect(iface: Class<*>, result: MutableSet<Class<*>>) {
        if (iface != IComponent::class.java && IComponent::class.java.isAssignableFrom(iface) && result.add(iface)) {
            iface.interfaces.forEach { collect(it, result) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> safeGet(cls: Class<T>): T {
        apis[cls]?.let { return it as T }
        logE(TAG, "no plugin for ${cls.name}", null)
        return Proxy.newProxyInstance(cls.classLoader, arrayOf(cls)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "NoPlugin(${cls.name})"
                else -> defaultValue(method.returnType)
            }
        } as T
    }

    private fun defaultValue(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        java.lang.Short.TYPE -> 0.toShort()
        java.lang.Byte.TYPE -> 0.toByte()
        java.lang.Character.TYPE -> 0.toChar()
        else -> null
    }
}
