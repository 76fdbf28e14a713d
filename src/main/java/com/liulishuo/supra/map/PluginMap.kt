/*
 * Registers the map feature as a plugin whose FragmentFactory api builds a new MapFragment on
 * every createFragment call, so callers get the map screen without referring to MapFragment
 * directly.
 */
package com.liulishuo.supra.map

import androidx.fragment.app.Fragment
import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.provider.fragment.FragmentFactory

@PluginApiImpl
class PluginMap : FeaturePlugin<FragmentFactory> {
  
  override val api: FragmentFactory = MapFragmentProvider()

  class MapFragmentProvider : FragmentFactory {
    override fun createFragment(): Fragment {
      return MapFragment()
    }
  }
}
