/*
 * Registers a single LoginApiImpl, made when the plugin is created, as this feature plugin's
 * UserProfileProvider.
 */
package com.liulishuo.supra.login

import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.provider.user.UserProfileProvider

@PluginApiImpl
class PluginLogin : FeaturePlugin<UserProfileProvider> {
    override val api: UserProfileProvider = LoginApiImpl()
}
