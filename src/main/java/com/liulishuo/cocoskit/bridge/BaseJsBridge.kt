/*
 * Dispatches named events from JavaScript to annotated methods on a subclass, converting string
 * arguments and return values through a Converter. attach stores the tag, evaluator and converter,
 * scans public methods marked with BridgeMethod into an event-name map, then registers the bridge
 * with JsBridgeDispatcher, so setup must finish before any dispatch. invoke handles synchronous
 * calls and returns a Result directly. canHandle handles asynchronous calls and reports through a
 * JsCallback whose Result goes to the JsEvaluator. Failures are logged via LoggerHolder and turned
 * into Error JSON rather than thrown.
 */
package com.liulishuo.cocoskit.bridge

import com.liulishuo.cocoskit.util.LoggerHolder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class BaseJsBridge : BridgeHandler {

    companion object

    /**
     * Set by attach and read at call time by invoke, canHandle and callbackConverter, so using a
     * bridge that was never given a converter throws UninitializedPropertyAccessException.
     */
    private lateinit var converter: Converter

    private lateinit var jsEvaluator: JsCallback.JsEvaluator

    /**
     * Maps BridgeMethod.value to its method; a second method with the same event name replaces the
     * first, and which one wins depends on reflection order.
     */
    private val methods = HashMap<String, Method>()

    private var bridgeTag: String? = null

    override fun getTag(): String? = bridgeTag

    /**
     * Turns a value passed to JsCallback.resolve into a string using its runtime class; null stays
     * null, and a converter returning null for a non-null value raises IllegalArgumentException
     * inside resolve.
     */
    private val callbackConverter = object : JsCallback.ValueConverter {
        override fun convert(value: Any?): String? {
            return if (value != null) {
                converter.serialize(value, value::class.java)
                    ?: throw IllegalArgumentException("cant not convert for ${value::class.java}")
            } else null
        }
    }

    /**
     * The evaluator and converter are stored before methods are scanned and before the bridge is
     * registered, so no dispatch can reach an unset converter; a malformed BridgeMethod signature
     * throws from registerMethods, and the bridge is then never registered.
     */
    fun attach(
        tag: String? = "cocos_bridge_tag",
        jsEvaluator: JsCallback.JsEvaluator = CocosJsEvaluator(),
        converter: Converter = JsonConverter()
    ): BaseJsBridge {
        this.bridgeTag = tag
        setJsEvaluator(jsEvaluator)
        setConverter(converter)
        registerMethods()
        JsBridgeDispatcher.register(this)
        return this
    }

    fun detach() {
        JsBridgeDispatcher.unregister(this)
    }

    @JvmName("useConverter") // the private lateinit property above has its own setConverter
    protected fun setConverter(converter: Converter) {
        this.converter = converter
    }

    protected fun setJsEvaluator(evaluator: JsCallback.JsEvaluator) {
        this.jsEvaluator = evaluator
    }

    /**
     * Class.methods only finds public methods, inherited ones included. Allowed shapes are no
     * parameters, one parameter (an argument or a JsCallback), or an argument followed by a
     * JsCallback; anything else throws IllegalArgumentException.
     */
    private fun registerMethods() {
        for (methodInfo in this::class.java.methods) {
            methodInfo.getAnnotation(BridgeMethod::class.java)?.let {
                val event = it.value
                val paramCount = methodInfo.parameterTypes.size
                when (paramCount) {
                    0 -> {
                        // nothing to do
                    }
                    1 -> {
                        // nothing to do
                    }
                    2 -> {
                        if (!JsCallback::class.java.isAssignableFrom(methodInfo.parameterTypes[1])) {
                            throw IllegalArgumentException("the second param is not callback type")
                        }
                    }
                    else -> {
                        throw IllegalArgumentException("invalid param count")
                    }
                }
                methods[event] = methodInfo
            }
        }
    }

    /**
     * Returns null when no method is registered for eventName. For example, a method taking a data
     * class and returning another gets args deserialized to the first class, and its return value
     * is serialized by its declared return type into Result.value.
     */
    override fun invoke(eventName: String, args: String?): Result? {
        val method = methods[eventName]
        method?.let {
            return try {
                if (it.parameterTypes.size > 2) {
                    throw IllegalArgumentException("invalid param count when sync dispatching")
                }

                val result = if (it.parameterTypes.isNotEmpty()) {
                    val paramClazz = it.parameterTypes[0]
                    if (JsCallback::class.java.isAssignableFrom(paramClazz)) {
                        it.invoke(this)
                    } else {
                        val params = converter.deserialize<Any?>(args, paramClazz)
                        it.invoke(this, params)
                    }
                } else {
                    it.invoke(this)
                }

                // A returned Error becomes Result.error JSON instead of a value; a method
                // returning Unit has a void return type on the JVM and yields a null value.
                if (result is Error) {
                    Result(error = result.toJson().toString())
                } else {
                    val returnType = it.returnType
                    val resultStr =  if (returnType != Void.TYPE) {
                        converter.serialize(result, returnType)
                    } else null
                    Result(value = resultStr)
                }
            } catch (e: Converter.ParamConvertErrorException) {
                // Conversion failures map to an invalid-parameter error; any other exception,
                // including one thrown by the method itself and wrapped in
                // InvocationTargetException, maps to an unknown error.
                LoggerHolder.logger.report("BaseJsBridge", e, "dispatch error, $eventName, $args")
                Result(error = Error.invalidParam(e).toJson().toString())
            } catch (e: Exception) {
                LoggerHolder.logger.report("BaseJsBridge", e, "dispatch error $eventName, $args")
                Result(error = Error.unknownError(e).toJson().toString())
            }
        } ?: return null
    }

    /**
     * Returns false only when no method matches the event; otherwise it returns true even when the
     * call failed, because the failure is delivered through the callback's reject.
     */
    override fun canHandle(event: String, args: String?, callbackId: String): Boolean {
        val method = methods[event]
        method?.let {
            val callback = JsCallback(
                callbackId = callbackId,
                converter = callbackConverter,
                evaluator = jsEvaluator
            )
            try {
                if (it.parameterTypes.size > 2) {
                    throw IllegalArgumentException("invalid param count when async dispatching")
                }
                // A method without a callback parameter has its return value resolved, or rejected
                // when it is an Error; a method that takes a JsCallback receives it and must
                // resolve or reject it itself.
                when (it.parameterTypes.size) {
                    0 -> {
                        val ret = it.invoke(this)
                        if (ret is Error) {
                            callback.reject(ret)
                        } else {
                            callback.resolve(ret)
                        }
                    }
                    1 -> {
                        if (JsCallback::class.java.isAssignableFrom(it.parameterTypes[0])) {
                            it.invoke(this, callback)
                        } else {
                            val argClazz = it.parameterTypes[0]
                            val argObj = converter.deserialize<Any?>(args, argClazz)
                            val ret = it.invoke(this, argObj)
                            if (ret is Error) {
                                callback.reject(ret)
                            } else {
                                callback.resolve(ret)
                            }
                        }
                    }
                    else -> {
                        val argClazz = it.parameterTypes[0]
                        val argObj = converter.deserialize<Any?>(args, argClazz)
                        it.invoke(this, argObj, callback)
                    }
                }
            } catch (e: Converter.ParamConvertErrorException) {
                LoggerHolder.logger.report("BaseJsBridge", e, "dispatch error: $event, $args")
                callback.reject(Error.invalidParam(e))
            } catch (e: InvocationTargetException) {
                LoggerHolder.logger.report("BaseJsBridge",e, "InvocationTargetException: $event, $args")
                callback.reject(Error.unknownError(e))
            } catch (e: Exception) {
                LoggerHolder.logger.report("BaseJsBridge", e, "dispatch error: $event, $args")
                callback.reject(Error.unknownError(e))
            }
            return true
        } ?: return false
    }
}
