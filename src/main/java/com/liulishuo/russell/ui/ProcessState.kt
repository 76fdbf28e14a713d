/*
 * Three states a process moves through, each a singleton object, so a when branch or an identity
 * check can tell them apart.
 */
package com.liulishuo.russell.ui

sealed class ProcessState {
    object Idle : ProcessState()
    object Active : ProcessState()
    object Finished : ProcessState()
}
