package com.liulishuo.cert_pinner

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object CertKeyPinnerApi {

    @JvmStatic
    fun checkContext(context: Context) = context

    /**
     * Installs the pinner factory; each distinct failure is reported at most once per hour.
     */
    @JvmStatic
    fun init(context: Context, hosts: List<PinnedHost>, onPinningFailed: (PinningFailure) -> Unit = PinningFailure::reportToThanos) {
        val lastReportTime = ConcurrentHashMap<PinningFailure, Long>()
        val context = context.applicationContext
        PublicKeyPinner.initializer = {
            val publicKeyCerSrc = context.resources.openRawResource(R.raw.public_key)
            PublicKeyPinner.create(hosts, publicKeyCerSrc) {
                val now = System.currentTimeMillis()
                val last = lastReportTime[it]
                if (last == null || now - last > 3600000) {
                    lastReportTime[it] = now
                    onPinningFailed(it)
                }
            }
        }
    }

}

/**
 * The context the pinner is set up with.
 */
fun Context.certContext(): Context = CertKeyPinnerApi.checkContext(this)
