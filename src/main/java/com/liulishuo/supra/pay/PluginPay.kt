/*
 * Registers the pay feature with the plugin system and exposes its PayProvider. prepare opens the
 * order center, and launchPay starts PayActivity for a result, passing the given upc and business.
 */
package com.liulishuo.supra.pay

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.provider.pay.PayProvider

@PluginApiImpl
class PluginPay : FeaturePlugin<PayProvider> {
    class ApiImpl : PayProvider {
        override fun prepare(context: Context) {
            OrderCenterActivity.start(context)
        }

        override fun launchPay(fragment: Fragment, upc: String, business: String?) {
            val intent = Intent(fragment.context, PayActivity::class.java)
            intent.putExtra("extra_upc", upc)
            intent.putExtra("extra_business", business)
            // The fragment receives the outcome in onActivityResult with request code 1000. A null
            // business is stored in the extra as null.
            fragment.startActivityForResult(intent, 1000)
        }
    }

    override val api: PayProvider = ApiImpl()
}
