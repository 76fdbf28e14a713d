/*
 * Copies the "id" and "style" intent extras into a MedalDetailActivity's fields. The target must
 * be that activity, or the cast throws.
 */
package com.liulishuo.supra.profile.medal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MedalDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
      SerializationService::class.java
    )
    val substitute = target as MedalDetailActivity
    // With no extras bundle, the field keeps its default. With extras but no key, getString
    // returns the current value, so a missing "style" leaves "black".
    substitute.medalId = if (substitute.getIntent()
        .getExtras() == null
    ) substitute.medalId else substitute.getIntent().getExtras()
      .getString("id", substitute.medalId)
    substitute.pageStyle =
      if (substitute.getIntent()
          .getExtras() == null
      ) substitute.pageStyle else substitute.getIntent().getExtras()
        .getString("style", substitute.pageStyle)
  }
}
