/*
 * Forwards log calls to LogFacade under one module tag, keeping the caller's tag, message and
 * format arguments as they are.
 */
package com.liulishuo.supra.game

import com.liulishuo.log.LogFacade

/**
 * 日志代理，统一以 "Game" 模块打印
 */
object GameLog {
    fun info(tag: String?, message: String?, vararg args: Any) {
        LogFacade.info("Game", tag, message, *args)
    }

    fun debug(tag: String?, message: String?, vararg args: Any) {
        LogFacade.debug("Game", tag, message, *args)
    }

    fun error(tag: String?, t: Throwable?, message: String?, vararg args: Any) {
        LogFacade.error("Game", tag, t, message, *args)
    }

    fun warn(tag: String?, message: String?, vararg args: Any) {
        LogFacade.warn("Game", tag, message, *args)
    }

    fun verbose(tag: String?, message: String?, vararg args: Any) {
        LogFacade.verbose("Game", tag, message, *args)
    }

    /**
     * wtf has no level of its own here: it logs at error level with no throwable.
     */
    fun wtf(tag: String?, message: String?, vararg args: Any) {
        LogFacade.error("Game", tag, null, message, *args)
    }
}
