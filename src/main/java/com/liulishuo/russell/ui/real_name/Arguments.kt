package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

// Property delegate that keeps its value in the fragment's arguments bundle under the property's name.
class Arguments<P : Any>(val getArgument: Bundle.(String) -> P?,
                         val setArgument: Bundle.(String, P?) -> Unit) {
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): P? {
        // With no arguments bundle yet, reading yields null and does not create one.
        val arguments = thisRef.arguments ?: return null
        return arguments.getArgument(property.name)
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: P?) {
        // Writing creates a bundle when none exists. Reassigning it below is what attaches that
        // new bundle to the fragment.
        val args = (thisRef.arguments ?: Bundle()).apply {
            setArgument(property.name, value)
        }
        thisRef.arguments = args
    }

    // Converts values with `from` when reading and with `to` when writing.
    fun <A : Any> iso(from: (P?) -> A?, to: (A?) -> P?): Arguments<A> = Arguments(
            getArgument = { name -> from(getArgument((name))) },
            setArgument = { name, value -> setArgument(name, to(value)) }
    )
}

// Like Arguments, for a value that reads back as defaultValue while the bundle holds none.
class DefaultArguments<P : Any>(val defaultValue: P,
                                val getArgument: Bundle.(String, P) -> P,
                                val setArgument: Bundle.(String, P) -> Unit) {
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): P =
            thisRef.arguments?.getArgument(property.name, defaultValue) ?: defaultValue

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: P) {
        thisRef.arguments = (thisRef.arguments ?: Bundle()).apply { setArgument(property.name, value) }
    }
}
