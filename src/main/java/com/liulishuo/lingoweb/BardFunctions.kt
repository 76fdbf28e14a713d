package com.liulishuo.lingoweb

/** A Bard method as the bridge calls it: raw params in, the serialized result or an error out. */
typealias MethodInvoke = (Bard, String, Callback<String>) -> Unit

typealias BardFunction = MethodInvoke

typealias Callback<T> = (T?, Throwable?) -> Unit

typealias Serializer = (Any?) -> String

/** The untyped form of a Bard method that adapter, compose and andThen build on. */
typealias BardFun = (Bard, Any?, BardFunCallback) -> Unit

typealias BardFunCallback = Callback<Any>

/** Erases a typed method (bard, payload, callback) to a BardFun. */
@Suppress("UNCHECKED_CAST")
fun <A, R> ((Bard, A, (R, Throwable?) -> Unit) -> Unit).adapter(): BardFun =
    { bard, input, callback -> this(bard, input as A) { result, ex -> callback(result, ex) } }

/** Maps the raw input through [g] before the method runs. */
@Suppress("UNCHECKED_CAST")
fun <T> BardFun.compose(g: (T) -> Any?): BardFun = BardFunOpsCompose(this, g as (Any?) -> Any?)

/** Maps a non-null result through [g], the serializer, which gives the method its bridge form. */
@Suppress("UNCHECKED_CAST")
fun BardFun.andThen(g: Serializer): BardFunction = BardFunOpsAndThen(this, g) as BardFunction

/** For methods whose payload carries nothing. */
fun toUnit(data: String) = Unit

/** Calls the named JavaScript function only when the page defines it. */
internal fun String.jsFunctionName() = guardFunction(this)

/** Values of the url parameter backButtonStyle. */
enum class BackButtonStyle {
    light,
    dark
}
