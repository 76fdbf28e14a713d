package com.liulishuo.supra.center.storage

// Singleton; its storage name differs from the other shown storages.
object CommonStorage : BaseStorage("storage.common", 2)
