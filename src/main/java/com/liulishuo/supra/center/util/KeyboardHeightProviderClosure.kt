/*
 * A callable wrapper that starts the given keyboard height provider when it is invoked.
 */
package com.liulishuo.supra.center.util

internal class KeyboardHeightProviderClosure(private val provider: KeyboardHeightProvider) : () -> Unit {
    override fun invoke() {
        provider.start()
    }
}
