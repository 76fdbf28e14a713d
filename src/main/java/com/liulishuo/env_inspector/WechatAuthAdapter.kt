package com.liulishuo.env_inspector

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory

/**
 * Forwards every argument unchanged to factory, so the wrapped handler does all the work.
 */
class WechatAuthAdapter(
    private val factory: (AuthContext, Any?, Context, (Any?) -> Any?) -> () -> Any?
) : AuthStepFactory {
    override fun invoke(
            context: AuthContext,
            input: Any?,
            currentActivity: Context,
            nextStep: (Any?) -> Any?
    ): () -> Any? = factory(context, input, currentActivity, nextStep)
}
