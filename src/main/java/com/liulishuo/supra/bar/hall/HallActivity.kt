/*
 * Hosts the hall screen for one event: a header with event and member details, a tabbed pager with
 * one page per zone, and a closed panel shown instead of the pager when the event is not open.
 * Creation injects the route's eventId, builds the views, subscribes to the HallViewModel's
 * LiveData and asks whether the user already has a channel, while each resume reloads the event
 * data. Rendering is driven only by those LiveData observers. A 5-second interval that calls
 * refreshHallStatus is started when the view model requests it or when a page settles, and is
 * disposed on stop. Settled page changes and zone updates also push the coin cost and a refresh to
 * the visible zone fragment.
 */
package com.liulishuo.supra.bar.hall

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.binding.ZonesPagerBinding
import com.liulishuo.supra.bar.duration.TimeFormat
import com.liulishuo.supra.bar.model.ChatEventDetail
import com.liulishuo.supra.bar.model.ChatMemberProfile
import com.liulishuo.supra.bar.model.ChatZone
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.base.LoadingStatus
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.extension.subscribeBy
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.provider.piebar.PieBarRouter
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.util.setVisibleIf
import com.liulishuo.supra.ui.widget.children
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * ARouter opens this activity by its path and supplies the "eventId" extra that inject() copies
 * into the autowired field.
 */
@Route(path = "/piebar/hall")
class HallActivity : BaseActivity() {

    private val viewBinding by viewBindingActivity(ZonesPagerBinding::bind)

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(HallViewModel::class.java) }

    /**
     * Holds 0 until ARouter.inject assigns it in onCreate, so nothing may read it earlier.
     */
    @Autowired(name = "eventId")
    @JvmField
    var eventId = 0

    /**
     * Holds at most one polling subscription; it is disposed in onStop, when the view model turns
     * scheduled refresh off, and before each restart on a settled page change.
     */
    private var refreshDisposable: Disposable? = null

    override val isLightNavigationBar: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before initView and checkHaveChannels, because both ZoneAdapter and the view
        // model calls receive eventId.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bar_activity_hall)
        initView()
        addDataObservers()
        viewModel.checkHaveChannels(eventId)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means returning to the screen fetches fresh data, but polling stopped in
        // onStop resumes only when needScheduleRefresh emits true or a page settles.
        viewModel.fetchData(eventId)
    }

    override fun onStop() {
        super.onStop()
        refreshDisposable?.dispose()
    }

    private fun addDataObservers() {
        observeLiveData(viewModel.loadStatus) {
            when (it) {
                LoadingStatus.LOADING -> {
                    viewBinding.refreshLayout.setGone()
                    viewBinding.loadingView.showLoading()
                }
                LoadingStatus.SUCCESS -> {
                    viewBinding.loadingView.hideAll()
                    viewBinding.refreshLayout.setVisible()
                    // The app bar offset listener also sets isEnabled, so pull-to-refresh stays
                    // usable only while the header is fully expanded.
                    viewBinding.refreshLayout.isEnabled = true
                    if (viewBinding.refreshLayout.isRefreshing)
                        viewBinding.refreshLayout.isRefreshing = false
                }
                LoadingStatus.ERROR -> {
                    viewBinding.refreshLayout.setGone()
                    viewBinding.loadingView.showError()
                    // Retry only refetches the event data; unlike pull-to-refresh, it does not
                    // repeat the channel check.
                    viewBinding.loadingView.retryCallback = {
                        viewModel.fetchData(eventId)
                    }
                    // Pull-to-refresh is off while the error view is shown, so recovery goes
                    // through the retry callback.
                    viewBinding.refreshLayout.isEnabled = false
                    if (viewBinding.refreshLayout.isRefreshing)
                        viewBinding.refreshLayout.isRefreshing = false
                }
                else -> {}
            }
        }
        observeLiveData(viewModel.eventDetail) {
            renderEventHeader(it)
            // The header is rendered in both cases; isOpen only chooses between the zone pager and
            // the closed panel.
            if (it.isOpen) {
                displayZones(it.zones)
            } else {
                renderClosedState()
            }
        }
        observeLiveData(viewModel.memberProfile) {
            renderMemberProfile(it)
        }
        // A true value starts polling, or does nothing if an interval is already active; false
        // stops it.
        observeLiveData(viewModel.needScheduleRefresh) {
            if (it) {
                startRefreshTimer()
            } else {
                refreshDisposable?.dispose()
            }
        }
        observeLiveData(viewModel.alreadyHasChannels) {
            // Only the first existing channel is used, and an empty list leaves the user in the
            // hall.
            val channel = it.firstOrNull() ?: return@observeLiveData
            showToast(R.string.bar_desk_is_recover)
            PieBarRouter.openPieBarTable(this, eventId, channel.channelId, channel.chatZoneId)
        }
        observeLiveData(viewModel.userCoins) {
            viewBinding.header.tvCoins.text = it.toString()
        }
    }

    /**
     * True only when the app bar is scrolled by its whole range; while it is, the current fragment
     * gets the coin cost but no onRefresh call.
     */
    private var appBarCollapsed = false
    private fun initView() {
        window.navigationBarColor = getColor(R.color.ui_fill_dark_base_primary)
        viewBinding.titleView.titleView.alpha = 0f
        viewBinding.titleView.setBackClickListener { finish() }
        viewBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.ui_fill_orange_700))
        viewBinding.refreshLayout.setProgressViewOffset(true, 0, 50.dpToPxInt())
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.fetchData(eventId)
            viewModel.checkHaveChannels(eventId)
        }
        viewBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarCollapsed = abs(verticalOffset) == appBarLayout.totalScrollRange
            viewBinding.refreshLayout.isEnabled = verticalOffset == 0
            viewBinding.titleView.titleView.alpha = verticalOffset * -1.0f / appBarLayout.totalScrollRange
        }
        // The adapter receives eventId here, which is why injection has to come before initView.
        viewBinding.zonesPager.adapter = ZoneAdapter(supportFragmentManager, lifecycle, eventId)
        viewBinding.zonesPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Set on page selection and consumed once the scroll becomes idle, so the timer
            // restart and fragment refresh run once per settled page change rather than during a
            // drag.
            private var selected = false
            override fun onPageSelected(position: Int) {
                selected = true
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (selected) {
                        selected = false
                        // Disposing first makes the null-or-disposed check in startRefreshTimer
                        // pass, which restarts the 5-second countdown for the new page whatever
                        // needScheduleRefresh last emitted.
                        refreshDisposable?.dispose()
                        startRefreshTimer()
                        refreshCurrentFragment()
                    }
                }
            }
        })
        (viewBinding.zonesPager.children.firstOrNull() as? RecyclerView)?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Tab titles are read by position from the adapter's zone list, so the tabs follow
        // whatever updateZones last stored.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.zonesPager) { tab, position ->
            (viewBinding.zonesPager.adapter as? ZoneAdapter)?.data?.let {
                tab.text = it[position].name
            }
        }.attach()
    }

    private fun displayZones(zones: List<ChatZone>) {
        // One zone hides the tabs, two or three fill the width in fixed mode, and four or more
        // scroll from the start.
        viewBinding.tabLayout.setVisibleIf(zones.size > 1)
        viewBinding.zonesPager.setVisible()
        viewBinding.hallClosed.root.setGone()
        if (zones.size > 3) {
            viewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            viewBinding.tabLayout.tabGravity = TabLayout.GRAVITY_START
        } else {
            viewBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
            viewBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        }
        // Keeps every zone page alive; ViewPager2 rejects a limit of 0, so this expects at least
        // one zone.
        viewBinding.zonesPager.offscreenPageLimit = zones.size
        (viewBinding.zonesPager.adapter as? ZoneAdapter)?.updateZones(zones, viewModel.costCoins)
        // Posting delays the lookup until the pager has handled the new zones, so
        // findFragmentByTag can find the current page's fragment.
        viewBinding.zonesPager.post {
            refreshCurrentFragment()
        }
    }

    private fun renderClosedState() {
        viewBinding.tabLayout.setGone()
        viewBinding.zonesPager.setGone()
        viewBinding.hallClosed.root.setVisible()
        viewBinding.hallClosed.tvBack.setSafeClickListener { finish() }
    }

    private fun renderEventHeader(eventDetail: ChatEventDetail) {
        viewBinding.header.root.setVisible()
        viewBinding.titleView.setTitle(eventDetail.item.name)
        viewBinding.header.tvHallName.text = eventDetail.item.name
        viewBinding.header.tvHallDescription.text = eventDetail.item.extra.descriptionInRoom

        viewBinding.header.ivHallBg.loadImage(eventDetail.item.extra.hallBannerUrl)

        if (eventDetail.isOpen) {
            // The filter is cleared explicitly because the same ImageView may carry the grayscale
            // filter from an earlier closed state.
            viewBinding.header.ivHallBg.colorFilter = null
            viewBinding.header.ivHallStatus.setImageResource(R.drawable.bar_ic_hall_opening)
        } else {
            // A saturation of 0 turns the banner grayscale to mark the hall as closed.
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val f = ColorMatrixColorFilter(cm)
            viewBinding.header.ivHallBg.colorFilter = f
            viewBinding.header.ivHallStatus.setImageResource(R.drawable.bar_ic_hall_closed)
        }
    }

    private fun renderMemberProfile(memberProfile: ChatMemberProfile) {
        val item = memberProfile.item
        // Premium styling is passed as true only when a premium record exists and is active.
        viewBinding.header.avatarLevelView.updateLevel(item.rank.seq, item.user.premium?.isActive == true)
        viewBinding.header.avatarLevelView.avatarView.loadImage(item.user.image.bodyShot)
        viewBinding.header.tvUserName.text = item.user.engName
        viewBinding.header.tvDuration.text = TimeFormat.formatDurationText(item.durationInSecs, this)
        // The icon count comes from TimeFormat.tierOf applied to the raw favours count, while the
        // text beside it shows the count itself.
        viewBinding.header.popularityIconView.setIconCount(TimeFormat.tierOf(item.favoursCnt))
        viewBinding.header.tvPopularity.text = item.favoursCnt.toString()
        // Each profile update replaces this listener, and every click builds a new dialog.
        viewBinding.header.llPopularity.setSafeClickListener {
            val dlg = PopularityIntroDialog(this)
            dlg.show()
        }
    }

    private fun startRefreshTimer() {
        // The guard stops repeated start requests from stacking several intervals.
        if (refreshDisposable == null || refreshDisposable?.isDisposed == true) {
            // interval emits first after 5 seconds and then every 5 seconds, and observeOn moves
            // each tick to the main scheduler before the view model is called.
            refreshDisposable = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .subscribeBy {
                        viewModel.refreshHallStatus(eventId)
                    }
        }
    }

    private fun refreshCurrentFragment() {
        // ViewPager2's fragment adapter tags each page fragment as "f" + item id
        val fragment = supportFragmentManager.findFragmentByTag("f" + viewBinding.zonesPager.currentItem)
        // Only fragments implementing HallListener are updated, and the app bar state decides
        // whether onRefresh follows onStateChanged.
        if (fragment is HallListener) {
            fragment.onStateChanged(viewModel.costCoins)
            if (!appBarCollapsed)
                fragment.onRefresh()
        }
    }
}
