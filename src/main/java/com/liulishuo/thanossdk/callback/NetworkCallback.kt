package com.liulishuo.thanossdk.callback

import com.liulishuo.thanossdk.network.ThanosNetwork

/**
 * Called on the handler thread each time an upload turn comes, with the network to upload through.
 */
internal interface NetworkCallback {
    fun onNetwork(thanosNetwork: ThanosNetwork)
}
