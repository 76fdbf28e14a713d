/*
 * Enumerates boolean feature switches. Each switch gets its own store, keyed by its enum name and
 * defaulting to off; fromKey resolves a name through a name-to-feature map.
 */
package com.liulishuo.thanossdk

enum class Features : Preference<Boolean> {
    ClientLog,
    NetworkMetrics,
    ClientError,
    WebViewPagePerformance,
    AppLaunchTime,
    ClientPagePerformance,
    ClientAppStateEvent,
    ClientPageEvent,
    ClientActionEvent,
    ClientCustomPerformanceMetrics,
    NetworkDiagnosisReport,
    WebSocketMetrics,
    ClientCrashReport,
    ClientJavaCrashReport,
    ClientANRCrashReport;

    override val key: ThanosStore<Boolean> by lazy {
        NamedKey(name, false).booleanConfig()
    }

    companion object {
        // Known feature names resolve to the feature itself; anything else gets a default-off entry.
        fun fromKey(key: String): ThanosStore<Boolean> {
            return nameToKey[key]
                ?: NamedKey(key, false).booleanConfig()
        }

        /**
         * Lookup is case-sensitive, so "clientlog" misses ClientLog. Unknown names are never
         * cached, and each fromKey call builds a fresh store.
         */
        private val nameToKey: Map<String, Features> by lazy {
            values().asSequence()
                .map { it.name to it }
                .toMap()
        }
    }
}
