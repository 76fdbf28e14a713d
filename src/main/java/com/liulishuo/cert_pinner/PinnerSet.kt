package com.liulishuo.cert_pinner

import java.util.concurrent.ConcurrentHashMap

internal open class PinnerSet internal constructor(private val pinners: List<PinnedKey>,
  private val pinnedHosts: List<Pair<WildCardDomain, PinnedHost>>) {

  private val hostCache = ConcurrentHashMap<String, Any>()
  private val chainCache = ConcurrentHashMap<String, Any>()
}
