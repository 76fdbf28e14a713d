/*
 * Turns a plain lambda into an AuthStepFactory: invoke passes its four arguments unchanged to the
 * block and returns the block's result.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthStepFactory

class AuthFlowAdapter(private val block: (AuthContext, Any?, Context, (Any) -> Unit) -> () -> Unit) : AuthStepFactory {
    override fun invoke(p1: AuthContext, p2: Any?, p3: Context, p4: (Any) -> Unit): () -> Unit = block(p1, p2, p3, p4)
}
