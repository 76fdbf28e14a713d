/*
 * Declares the JSON boundary for bridge data. serialize wraps its failures in
 * ResultConvertErrorException, and deserialize wraps its failures in ParamConvertErrorException.
 */
package com.liulishuo.cocoskit.bridge

import java.lang.reflect.Type

interface Converter {
    @Throws(ResultConvertErrorException::class)
    fun <E> serialize(value: E, clz: Type): String
    @Throws(ParamConvertErrorException::class)
    fun <T> deserialize(value: String?, clz: Type): T
    class ParamConvertErrorException : Exception {
        constructor(message: String) : super(message)
        constructor(cause: Throwable) : super(cause)
    }

    /**
     * Unchecked, unlike the checked parameter exception.
     */
    class ResultConvertErrorException(cause: Throwable) : RuntimeException(cause)
}
