// Stand-in for the maker's plugin library com.liulishuo.glue (absent): marks a FeaturePlugin class.
// PluginManager finds the marked classes through META-INF/services/com.liulishuo.glue.FeaturePlugin.
package com.liulishuo.glue.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PluginApiImpl
