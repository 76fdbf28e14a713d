/*
 * Lottie animation view that turns on Lottie's safe mode in its initializer, so every instance,
 * whether built in code or inflated from XML, has it enabled.
 */
package com.liulishuo.supra.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

open class SafeLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {


    init {
        setSafeMode(true)
    }

}
