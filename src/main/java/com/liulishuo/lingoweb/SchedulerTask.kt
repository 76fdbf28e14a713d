/*
 * Wraps a Kotlin lambda so it can be scheduled as a Runnable.
 */
package com.liulishuo.lingoweb

class SchedulerTask(private val task: () -> Unit): Runnable {
    override fun run() {
        task()
    }

}
