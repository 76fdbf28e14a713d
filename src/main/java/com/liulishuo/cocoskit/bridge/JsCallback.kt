/*
 * Reports the outcome of one asynchronous bridge call: reject sends an Error as JSON, resolve
 * converts a value with the ValueConverter, and both hand a Result tagged with callbackId to the
 * JsEvaluator.
 */
package com.liulishuo.cocoskit.bridge

class JsCallback(
    private val callbackId: String,
    private val converter: ValueConverter,
    private val evaluator: JsEvaluator
) {
    interface JsEvaluator {
        fun evaluate(callbackId: String, result: Result)
    }

    interface ValueConverter {
        fun convert(value: Any?): String?
    }

    fun reject(error: Error) {
        evaluator.evaluate(callbackId, Result(error = error.toJson().toString()))
    }

    fun resolve(value: Any? = null) {
        evaluator.evaluate(callbackId, Result(value = converter.convert(value)))
    }
}
