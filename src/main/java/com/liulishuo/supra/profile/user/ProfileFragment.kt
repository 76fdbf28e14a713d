/*
 * Shows the user's profile page: a swipe-to-refresh grid of a profile card and medal rows, with
 * buttons that open settings, profile editing and the purchase route. Data flows one way:
 * lifecycle and refresh events call ProfileViewModel.loadData, and LiveData observers push the
 * results into the shared ProfileAdapter. The adapter's load-more callback calls back into the
 * view model for further pages of acquired medals. Observers and listeners are set up in
 * onViewCreated, and the first load starts from onResume.
 */
package com.liulishuo.supra.profile.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.base.LoadingStatus
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.databinding.ProfileFragmentBinding
import com.liulishuo.supra.profile.medal.Medal
import com.liulishuo.supra.profile.setting.SettingActivity
import com.liulishuo.supra.provider.game.GameRouter
import com.liulishuo.supra.provider.game.GameSceneType
import com.liulishuo.supra.provider.medal.MedalRouter
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.ui.scroll.ScrollAlphaListener
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setSafeClickListener

class ProfileFragment : BaseFragment(R.layout.profile_fragment) {

    /**
     * Lazy, so the view model is looked up on first use; it is scoped to this fragment and
     * outlives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    private val viewBinding by viewBindingFragment(ProfileFragmentBinding::bind)

    /**
     * One adapter per fragment instance; it keeps its items across view recreation until the next
     * firstData replaces them.
     */
    private val adapter = ProfileAdapter()

    private fun onSettingClick(v: View) {
        val intent = Intent(v.context, SettingActivity::class.java)
        startActivity(intent)
        SensorsAnalytics
            .trackEventWithPairs("PersonalPageClick", "module_name" to "click_set")
    }

    private fun refreshData() {
        viewModel.loadData()
    }

    /**
     * Maps each loading state onto the refresh spinner and the full-page loading view; END needs
     * no UI change.
     */
    private fun addDataObserve() {
        observeLiveData(viewModel.loadingStatus) {
            when (it) {
                LoadingStatus.SUCCESS -> {
                    viewBinding.refreshLayout.isRefreshing = false
                    viewBinding.lvLoading.hideLoading()
                }
                LoadingStatus.LOADING -> {
                    viewBinding.lvLoading.showLoading()
                }
                LoadingStatus.ERROR -> {
                    viewBinding.refreshLayout.isRefreshing = false
                    viewBinding.lvLoading.showLoadFailed()
                    // The retry button re-runs the whole first-page load, not just the failed
                    // part.
                    viewBinding.lvLoading.retryCallback = {
                        viewModel.loadData()
                    }
                }
                LoadingStatus.END -> {}
            }
        }

        // A fresh first page replaces every row, and load-more is turned on only when the view
        // model holds a paging cursor other than 0.
        observeLiveData(viewModel.firstData) {
            adapter.setNewData(it)
            // Read here rather than observed, because the view model sets it while building this
            // same list, before posting it.
            adapter.rankProgress = viewModel.userRankProgress
            if (viewModel.lastId != 0) {
                adapter.setOnLoadMoreListener({
                    viewModel.onLoadMoreRequested()
                }, viewBinding.listView)
            } else {
                adapter.setEnableLoadMore(false)
            }
            updateLoadMoreEnd()
        }

        // The view model posts an empty list when a page request fails, so empty is shown as a
        // load-more failure.
        observeLiveData(viewModel.moreData) {
            if (it.isEmpty()) {
                adapter.loadMoreFail()
            } else {
                adapter.addData(it)
                adapter.loadMoreComplete()
            }
            updateLoadMoreEnd()
        }
    }

    /**
     * A cursor of 0 means there are no further pages, so the load-more footer switches to its end
     * state.
     */
    private fun updateLoadMoreEnd() {
        if (viewModel.lastId == 0) {
            adapter.loadMoreEnd()
        }
    }

    private fun setupItemListeners() {
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads the item from this fragment's typed adapter, not the lambda's untyped parameter,
        // to get at contentModel.
        this.adapter.getItem(position)?.let { item ->
            item.contentModel.let { contentModel ->
                if (contentModel is Medal) {
                    MedalRouter.showMedalPopup(view.context, contentModel.id)
                    SensorsAnalytics.trackEventWithPairs(
                        "MedalClick",
                        "medal_name" to contentModel.title,
                        "medal_status" to if (item.isPrimaryType()) 0 else 1
                    )
                }
            }
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The name and body shot both log the same info click and open profile editing.
        when (view.id) {
            R.id.tv_name -> {
                SensorsAnalytics
                    .trackEventWithPairs("PersonalPageClick", "module_name" to "click_info")
                GameRouter.startGame(
                    view.context,
                    GameSceneType.EDIT_PROFILE
                )
            }
            R.id.iv_body_shot -> {
                SensorsAnalytics
                    .trackEventWithPairs("PersonalPageClick", "module_name" to "click_info")
                GameRouter.startGame(
                    view.context,
                    GameSceneType.EDIT_PROFILE
                )
            }
            R.id.cl_vip -> {
                SensorsAnalytics.trackEventWithPairs(
                    "ClickShowPayPage",
                    "is_supravip" to UserSession.isPremium(),
                    "supra_pay_source" to "1"
                )
                // The route is resolved from the current app config; if nothing resolves, the
                // click only logs the event.
                AppConfig.getCurrentRoots().resolve(
                    "supra.purchase",
                    hashMapOf("paySource" to "1")
                )?.let {
                    it.routeTo(view.context)
                }
            }
        }
    }

    /**
     * Reloads every time the page becomes visible, which also covers the first show after
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        var color = ContextCompat.getColor(view.context, R.color.ui_fill_orange_700)
        viewBinding.refreshLayout.setColorSchemeColors(color)

        // The refresh spinner slides in from 0 to 50dp.
        viewBinding
            .refreshLayout
            .setProgressViewOffset(
                true,
                0,
                50.dpToPxInt()
            )

        // Shows the loading view at once, before the first load started in onResume reports back.
        viewBinding.lvLoading.showLoading()

        viewBinding.settingImage.setOnClickListener {
            onSettingClick(view)
        }

        viewBinding
            .ivDress
            .setSafeClickListener {
                SensorsAnalytics
                    .trackEventWithPairs("PersonalPageClick", "module_name" to "click_dress")
                GameRouter.startGame(
                    view.context,
                    GameSceneType.EDIT_PROFILE
                )
            }

        // The grid has 4 columns; each item decides how many it spans.
        val layoutManager = GridLayoutManager(view.context,4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions with no data item, such as ones past the end of the list, take the
                // full row of 4.
                return adapter.getItem(position)?.spanSize ?: 4
            }
        }
        viewBinding
            .listView
            .layoutManager = layoutManager

        viewBinding
            .listView
            .adapter = adapter

        // The title bar's alpha follows the list scroll, computed by the listener from offsets of
        // 100dp and 150dp.
        viewBinding
            .listView
            .addOnScrollListener(ScrollAlphaListener(100.dpToPxInt(), 150.dpToPxInt()) {
                viewBinding.titleLayout.alpha = it
            })

        setupItemListeners()
        // Observers are added after the adapter is attached, so any value LiveData already holds
        // lands in a ready list.
        addDataObserve()
    }
}
