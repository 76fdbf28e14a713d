package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.RealName
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.WPrism

/** What the one-tap flow adds to a real-name status: the SIM's phone info, and whether it can be skipped. */
interface StatusExtension : WPrism<Unit, Map<String, *>> {
    val phoneInfo: AliLoginPhoneInfo?
    val nonSkippable: Boolean?
}

/** A status's fields with the one-tap ones beside them; RealName.Status(extension) reads them all. */
class RealNameStatusExtension(status: RealName.Status) : StatusExtension {
    private var fields: Map<String, Any?> = status.wget(Unit).second.right().orEmpty()

    override fun wget(o: Unit): Pair<String, Either<Throwable, Map<String, *>>> = "" to Right(fields)

    override fun wset(o: Unit?, b: Map<String, *>): Pair<String, Either<Throwable, Unit>> {
        fields = b
        return "" to Right(Unit)
    }

    override val phoneInfo: AliLoginPhoneInfo?
        get() = fields["phoneInfo"] as? AliLoginPhoneInfo

    override val nonSkippable: Boolean?
        get() = fields["nonSkippable"] as? Boolean

    fun setPhoneInfo(info: AliLoginPhoneInfo?) {
        fields = fields + ("phoneInfo" to info)
    }

    fun setValue(nonSkippable: Boolean) {
        fields = fields + ("nonSkippable" to nonSkippable)
    }
}

/** Runs as the real-name step with the given body. */
open class RealNameStep(
    val step: com.liulishuo.russell.AuthContext.(Boolean, android.content.Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit
) : (com.liulishuo.russell.AuthContext, Boolean, android.content.Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit {
    override fun invoke(
        context: com.liulishuo.russell.AuthContext,
        input: Boolean,
        android: android.content.Context,
        callback: (Either<Throwable, RealName.Status>) -> Unit
    ): () -> Unit = context.step(input, android, callback)
}

/** The scope an optional default user is enabled in: the step that checks the real name after a login. */
internal typealias EnableOptionalDefaultUserScope = OptionalDefaultUserStep
