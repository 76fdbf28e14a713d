package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Marker
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepFactory
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right

/**
 * The hook the real-name status step goes through: given the step, it gives the step that runs.
 * By itself the step runs unchanged; PreludeSetup binds PreludeDefault, which times it.
 */
object RealNameStatusTracker :
    StepProcessor<StepFactory<Boolean?, RealName.Status>, (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>(),
    Marker {

    override val descriptor: Marker
        get() = this

    override fun AuthContext.invoke(
        input: StepFactory<Boolean?, RealName.Status>,
        android: Context,
        callback: (Either<Throwable, (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>) -> Unit
    ): () -> Unit {
        callback(Right { context, value, platform, cb -> with(input) { context.createStep(value, platform, cb) } })
        return {}
    }

    override fun toString(): String = "Descriptor for RealNameStatusTracker"
}
