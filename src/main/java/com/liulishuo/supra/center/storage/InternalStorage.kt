package com.liulishuo.supra.center.storage

// Singleton; its storage name differs from the other shown storages.
object InternalStorage : BaseStorage("storage.internal", 2)
