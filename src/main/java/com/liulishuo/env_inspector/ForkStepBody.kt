/*
 * Runs three authorize steps in order: WeChat, then QQ, then Weibo. Each one goes through
 * runner.runStep with a handler the runner builds for that same step. Each handler's input first
 * passes through mapInput, which emits a 1000 ms duration to RussellProcessLifecycleObserver and
 * then hands the input on unchanged. The result is wrapped in the matching adapter.
 */
package com.liulishuo.env_inspector

import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepProcessorUtils
import com.liulishuo.russell.StepRunner
import com.liulishuo.russell.qq.QQAuthorize
import com.liulishuo.russell.wechat.WechatAuthorize
import com.liulishuo.russell.weibo.WeiboAuthorize

object ForkStepBody : (StepRunner, AuthContext) -> Unit {
    override fun invoke(runner: StepRunner, authContext: AuthContext) {
        runner.runStep(
                WechatAuthorize,
                WechatAuthAdapter(
                        StepProcessorUtils
                                .mapInput(runner.createStepHandler(WechatAuthorize)) {
                                    // The emitted 1000 makes the shared pause stream drop
                                    // process-pause events for 1000 ms, counted from when the
                                    // stream takes up this duration.
                                    RussellProcessLifecycleObserver.emitDuration(1000)
                                    it
                                }
                )
        )
        runner.runStep(
                QQAuthorize,
                QqAuthAdapter(
                        StepProcessorUtils
                                .mapInput(runner.createStepHandler(QQAuthorize)) {
                                    RussellProcessLifecycleObserver.emitDuration(1000)
                                    it
                                }
                )
        )
        runner.runStep(
                WeiboAuthorize,
                WeiboAuthAdapter(
                        StepProcessorUtils
                                .mapInput(runner.createStepHandler(WeiboAuthorize)) {
                                    RussellProcessLifecycleObserver.emitDuration(1000)
                                    it
                                }
                )
        )
    }
}
