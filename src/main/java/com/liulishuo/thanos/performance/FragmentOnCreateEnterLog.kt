/*
 * Returns a log message naming the fragment through its toString, built only when invoked.
 */
package com.liulishuo.thanos.performance

private class FragmentOnCreateEnterLog(private val fragment: Any) : Function0<String> {

  override fun invoke(): String = "onFragmentCreate is called, fragment is $fragment"
}
