/*
 * Extends MutableLiveData with a non-null type bound and sets the initial value at construction,
 * so getValue can force-unwrap it with !!.
 */
package com.liulishuo.supra.center.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 自定义一个非空的LiveData
 */
class NonNullLiveData<T : Any>(initValue: T) : MutableLiveData<T>() {

    init {
        this.value = initValue
    }

    override fun getValue(): T = super.getValue()!!

    override fun postValue(value: T) {
        super.postValue(value)
    }

    override fun setValue(value: T) {
        super.setValue(value)
    }
}
