/*
 * Component contract for preparing payment with a context and launching a product's purchase from
 * a fragment.
 */
package com.liulishuo.supra.provider.pay

import android.content.Context
import androidx.fragment.app.Fragment
import com.liulishuo.glue.IComponent

interface PayProvider : IComponent {
  fun prepare(context: Context)

  fun launchPay(fragment: Fragment, productId: String, s: String? = null)
}
