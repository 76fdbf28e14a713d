/*
 * Exposes the profile feature as a plugin whose api hands out a new ProfileFragment on each
 * getFragment call.
 */
package com.liulishuo.supra.profile

import androidx.fragment.app.Fragment
import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.profile.user.ProfileFragment
import com.liulishuo.supra.provider.medal.FragmentHostProvider

@PluginApiImpl
class PluginProfile : FeaturePlugin<FragmentHostProvider> {

    override val api: FragmentHostProvider = ProfileHost()

    private class ProfileHost : FragmentHostProvider {
        override fun getFragment(): Fragment {
            // A fresh instance each time, so hosts never share one fragment.
            return ProfileFragment()
        }
    }
}
