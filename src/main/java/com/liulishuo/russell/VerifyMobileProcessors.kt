package com.liulishuo.russell

/**
 * Requests a verification code and runs Geetest rounds until the server asks for the code itself;
 * the result pairs the request with that challenge.
 */
internal val geetestVerificationProcessor: Processor<ContextBinding<RequestVerificationCode>, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>> =
    wrapProcessor(verifyCodeProcessor)
        .mapResult { (binding, sent) -> binding to sent.second }
        .rflatMap(VerificationCodeStep1WithGeetestStep)

/** Lets only a challenge of type C through; any other ends the flow with an IllegalStateException. */
internal inline fun <reified C : RequestVerificationCode.VerificationChallenge> Processor<ContextBinding<RequestVerificationCode>, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge>>.require():
        Processor<ContextBinding<RequestVerificationCode>, Pair<RequestVerificationCode, C>> =
    mapResult { (code, challenge) ->
        if (challenge !is C) {
            throw IllegalStateException("expecting ${C::class.java.canonicalName}, got $challenge")
        }
        code to challenge
    }

/** The step that takes the code sent for a VERIFY_CODE challenge. */
internal fun Processor<ContextBinding<RequestVerificationCode>, Pair<RequestVerificationCode, RequestVerificationCode.VerificationChallenge.VerifyCode>>.verifyCode():
        Processor<ContextBinding<RequestVerificationCode>, VerifyMobileWithoutCode> =
    mapResult { (code, challenge) -> VerifyMobileWithoutCode(code.target, challenge.session, challenge.challengeInfo) }
