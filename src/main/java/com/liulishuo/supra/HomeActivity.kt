package com.liulishuo.supra

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.liulishuo.glue.manager.PluginManager
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.pager.FragmentListAdapter
import com.liulishuo.supra.center.performance.ColdLaunchTracer
import com.liulishuo.supra.center.util.dialoginorder.DialogPriorityUtil
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.databinding.AppActivityHomeBinding
import com.liulishuo.supra.home.TabModel
import com.liulishuo.supra.login.update.AppUpdateManager
import com.liulishuo.supra.provider.account.AccountProvider
import com.liulishuo.supra.provider.fragment.FragmentFactory
import com.liulishuo.supra.provider.medal.FragmentHostProvider
import com.liulishuo.supra.ui.widget.HomeTabView
import com.liulishuo.supra.ui.widget.TabInfoModel
import com.liulishuo.supra.ui.widget.TabInfoModel.Type

@Route(path = "/home/detail")
class HomeActivity : BaseActivity() {
  private val viewBinding: AppActivityHomeBinding by viewBindingActivity(AppActivityHomeBinding::bind)

  private val pagerAdapter: FragmentListAdapter by lazy {
    FragmentListAdapter(supportFragmentManager, lifecycle)
  }

  private val mapTab = TabModel(
    tabInfoModel = TabInfoModel(
      Type.Map,
      R.string.home_tab_name_homepage,
      R.drawable.ic_tab_home_unselected,
      R.drawable.ic_tab_home_selected
    ),
    onGetFragment = {
      PluginManager.safeGet(FragmentFactory::class.java).createFragment()
    },
    onGetTabView = { context, tabInfoModel ->
      HomeTabView(context).apply {
        tabInfo = tabInfoModel
      }
    }
  )

  private val imTab = TabModel(
    tabInfoModel = TabInfoModel(
      Type.IM,
      R.string.home_tab_name_activity,
      R.drawable.ic_tab_activity_unselected,
      R.drawable.ic_tab_activity_selected
    ),
    onGetFragment = {
      PluginManager.safeGet(AccountProvider::class.java).getHomeFragment()
    },
    onGetTabView = { context, tabInfoModel ->
      HomeTabView(context).apply {
        tabInfo = tabInfoModel
      }
    }
  )

  private val profileTab = TabModel(
    tabInfoModel = TabInfoModel(
      Type.Profile,
      R.string.home_tab_name_mine,
      R.drawable.ic_tab_profile_unselected,
      R.drawable.ic_tab_profile_selected
    ),
    onGetFragment = {
      PluginManager.safeGet(FragmentHostProvider::class.java).getFragment()
    },
    onGetTabView = { context, tabInfoModel ->
      HomeTabView(context).apply {
        tabInfo = tabInfoModel
      }
    })

  /**
   * Tab types are unique, so the pager and the tab bar gain one entry each and stay index-aligned.
   */
  private fun addTab(tabModel: TabModel, bundle: Bundle? = null) {
    // A tab of this type is already present
    if (viewBinding.tabLayout.findTabView(tabModel.tabInfoModel.type) != null) {
      return
    }

    val fragment = tabModel.getFragment()
    if (null != bundle) {
      // A null bundle keeps whatever arguments the fragment already has instead of clearing them.
      fragment.arguments = bundle
    }
    // Throws ClassCastException if onGetTabView returns anything other than a HomeTabView.
    val tabView = tabModel.onGetTabView(this, tabModel.tabInfoModel) as HomeTabView
    pagerAdapter.addFragment(fragment)
    // Appending at childCount keeps the tab index equal to the fragment's pager position.
    viewBinding.tabLayout.addTab(viewBinding.tabLayout.childCount, tabView)
  }

  /**
   * Only a true login result sets this, so a false result leaves later calls free to try again.
   */
  private var imInitialized = false

  private fun initIM() {
    if (!imInitialized) {
      PluginManager.safeGet(AccountProvider::class.java).let {
        it.addLoginListener { result ->
          imInitialized = result
          AppLogger.debug(logTag(), "initIM ==> result = $result")
          if (result) {
            it.addCountListener { count ->
              runOnUiThread {
                viewBinding.tabLayout.updateUnreadCount(Type.IM, count)
              }
            }
          }
        }
      }
    }
  }

  private fun setupTabs(configTabs: List<TabModel>) {
    // Swiping is off, so the page changes only through tab selection.
    viewBinding.viewPager.isUserInputEnabled = false
    for (model in configTabs) {
      addTab(model)
    }

    viewBinding.apply {
      viewPager.adapter = pagerAdapter
    }

    viewBinding.tabLayout.clickTabAt(0)
    viewBinding.tabLayout.onTabSelectCallback = { position, _, _ ->
      viewBinding.viewPager.setCurrentItem(position, false)
      when (position) {
        // Position 2 is the third entry of the list passed in onCreate, so reordering that list
        // moves the alternate colors to another tab.
        2 -> {
          viewBinding.separator.setBackgroundResource(R.color.home_separator_background_color_alt)
          window.navigationBarColor = getColor(R.color.home_separator_background_color_alt)
        }
        else -> {
          viewBinding.separator.setBackgroundResource(R.color.home_separator_background_color)
          window.navigationBarColor = getColor(R.color.home_separator_background_color)
        }
      }
      // Retried on every tab switch until a login result of true sets imInitialized.
      initIM()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.app_activity_home)

    setupTabs(listOf(mapTab, imTab, profileTab))

    DialogPriorityUtil.register(this)
    AppUpdateManager.checkUpdate(this)
    initIM()
  }

  override fun onDestroy() {
    super.onDestroy()
    PluginManager.safeGet(AccountProvider::class.java).refresh()
  }

  override fun onResume() {
    super.onResume()
    ColdLaunchTracer.reportLaunch(true)
    initIM()
    val accountProvider = PluginManager.safeGet(AccountProvider::class.java)
    val level = accountProvider.getLevel()
    // Sets the IM badge from getLevel, and a later count callback overwrites it.
    viewBinding.tabLayout.updateUnreadCount(Type.IM, level)
  }
}
