package com.liulishuo.llspay.internal

internal data class Right<out R>(val value: R) : Either<Nothing, R>()
