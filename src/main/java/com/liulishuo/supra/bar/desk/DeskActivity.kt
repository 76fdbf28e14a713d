/*
 * Joins the user to a chat channel for an event and shows the screen for that channel's current
 * stage. loadChannels chooses the channel: the user's existing one, then the injected channelId,
 * or a newly created one. It then fetches access and event detail together and, for participants
 * who are not recovering, checks coins through canAccess. The main-thread subscriber stores
 * channelType, roleType, accessDetail and chatEventDetail. It then calls createViewModel, directly
 * for audience roles or after the record permission is granted. createViewModel needs both details
 * already set, and observeViewModel swaps the content fragment and bottom dialog as view model
 * values arrive.
 */
package com.liulishuo.supra.bar.desk

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.agora2.ChatEventApi
import com.liulishuo.supra.bar.databinding.BarActivityDeskBinding
import com.liulishuo.supra.bar.desk.communicate.CommunicateFragment
import com.liulishuo.supra.bar.desk.communicate.NoticeFragment
import com.liulishuo.supra.bar.desk.prepare.PrepareFragment
import com.liulishuo.supra.bar.desk.viewmodel.DeskTopicViewModel
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.desk.viewmodel.DeskWordViewModel
import com.liulishuo.supra.bar.desk.vote.VoteFragment
import com.liulishuo.supra.bar.model.ChannelAccessDetail
import com.liulishuo.supra.bar.model.ChatEventDetail
import com.liulishuo.supra.bar.model.EventInfo
import com.liulishuo.supra.bar.model.ModeFilter
import com.liulishuo.supra.bar.model.StatusFilter
import com.liulishuo.supra.bar.widget.CoinsShortDialog
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.base.BottomDialogFragment
import com.liulishuo.supra.center.extension.setWindowColor
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.extension.zipPair
import com.liulishuo.supra.center.network.NetApi
import com.liulishuo.supra.center.network.toNetError
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.viewbinding.findRootView
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.scorer.permission.launchRecordPermission
import com.liulishuo.supra.scorer.permission.showRecordGuideDialog
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import io.reactivex.Single
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * ARouter opens this screen by this path and fills the three Autowired fields in onCreate through
 * inject, so each reads 0 until then or when the caller passes nothing.
 */
@Route(path = "/piebar/table")
class DeskActivity : BaseActivity() {

    /**
     * Sent with every request in loadChannels, resolveAccessDetail and checkChannelRole.
     */
    @Autowired(name = "eventId")
    @JvmField
    var eventId: Int = 0

    /**
     * A nonzero value joins that channel, but loadChannels replaces it with the user's first
     * existing channel, or with the id returned by createChannel when it is still 0.
     */
    @Autowired(name = "channelId")
    @JvmField
    var channelId: Int = 0

    /**
     * If still 0 after a successful load, it falls back to the first zone of the event detail, and
     * stays 0 when there are no zones.
     */
    @Autowired(name = "zoneId")
    @JvmField
    var zoneId: Int = 0

    // 房间类型
    var channelType: Int = 0

    // 角色类型
    var roleType: Int = 0

    /**
     * Set only by the loadChannels success handler; createViewModel finishes the activity when
     * this or chatEventDetail is null.
     */
    private var accessDetail: ChannelAccessDetail? = null

    private var chatEventDetail: ChatEventDetail? = null

    /**
     * Assigned only in createViewModel, so observeViewModel and its callbacks must not run before
     * it.
     */
    private lateinit var viewModel: DeskViewModel

    private val channelService: ChatEventApi = NetApi.createBaseService(ChatEventApi::class.java)
    /**
     * Bound from the content root view, so it is only read after setContentView in onCreate.
     */
    private val viewBinding: BarActivityDeskBinding by viewBindingActivity {
        BarActivityDeskBinding.bind(it.findRootView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadChannels because the requests read eventId and channelId.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.bar_activity_desk)
        setWindowColor(window, R.color.ui_fill_light_black)

        // Retry reruns the whole chain, including the existing-channel lookup and channel
        // creation.
        viewBinding.cvLoading.retryCallback = {
            // 重新加载Channel
            loadChannels()
        }

        viewBinding.tvTitle.setBackClickListener {
            onBackPressed()
        }
        loadChannels()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        BarLogger.log("DeskActivity", "onRestoreInstanceState $this")
    }

    /**
     * Granted leads to createViewModel; denied shows the guide dialog, and both of its callbacks
     * close the screen.
     */
    private fun requestPermission() {
        launchRecordPermission({
            createViewModel()
        }, {
            showRecordGuideDialog({ finish() }, { finish() })
        })
    }

    /**
     * Allows state loss because the view model observer can call this at any time; a replace after
     * state is saved is then not rejected, but may be missing on restore.
     */
    private fun showFragment(fragment: BaseDeskFragment) {
        viewBinding.cvLoading.setGone()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

    private fun showNoCoinsDialog() {
        // Confirming closes the screen; the dialog is shown with the activity lifecycle.
        CoinsShortDialog(this)
            .apply {
                onConfirm = {
                    finish()
                }
            }
            .showWithLifecycle(lifecycle)

        // is_owner is sent as 1 or 0 from roleType, which checkChannelRole sets before the coin
        // check that can fail.
        SensorsAnalytics.trackEventWithPairs(
            "LiveConversationNoCoinShow",
            "is_owner" to if (ModeFilter.CHECKER.isOwner(roleType)) 1 else 0,
            "room_type" to channelType,
        )
    }

    private fun createViewModel() {
        val accessDetail = this.accessDetail ?: let {
            finish()
            return
        }

        val eventDetail = this.chatEventDetail ?: let {
            finish()
            return
        }

        // Picks the view model class by channelType and stores it under the DeskViewModel key. An
        // instance already held for that key is returned without calling this factory, so its
        // constructor arguments stay as first created.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return when (channelType) {
                    // 单词类型
                    3 -> DeskWordViewModel(
                        this@DeskActivity,
                        eventId,
                        zoneId,
                        channelId,
                        channelType,
                        eventDetail.item.extra
                    )
                    else -> DeskTopicViewModel(
                        this@DeskActivity,
                        eventId,
                        zoneId,
                        channelId,
                        channelType,
                        eventDetail.item.extra
                    )
                } as T
            }
        })[DeskViewModel::class.java]
        // Observers are attached before initChannel starts the channel with the access tokens.
        observeViewModel()
        viewModel.initChannel(
            accessDetail.appId,
            roleType,
            accessDetail.rtcToken,
            accessDetail.rtmToken
        )
    }

    private fun loadChannels() {
        viewBinding.cvLoading.showLoading()
        // Shared flag set inside the request chain and read both by checkChannelRole and by the
        // main-thread subscriber.
        val isRecover = BooleanRef()
        addDisposable(channelService.getUserChannels(eventId)
            .flatMap {
                // Example: if the user is already in a channel, its channelId and chatZoneId
                // replace the injected ones and the coin check is skipped as a recovery.
                val firstChannel = it.channels.firstOrNull()
                // 已有包厢时恢复进入
                if (firstChannel != null) {
                    isRecover.element = true
                    channelId = firstChannel.channelId
                    zoneId = firstChannel.chatZoneId
                }

                if (channelId == 0) {
                    // 没有包厢的情况，创建包厢
                    channelService.createChannel(EventInfo(eventId))
                        .flatMap {
                            channelId = it.channelId
                            resolveAccessDetail(isRecover)
                        }
                } else {
                    resolveAccessDetail(isRecover)
                }
            }
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe({
                BarLogger.log(
                    "DeskActivity",
                    "accessDetail:${it.first},eventDetail:${it.second}"
                )
                if (isRecover.element) {
                    showToast(R.string.bar_desk_is_recover)
                }
                channelType = it.second.item.type
                roleType = it.first.roleType
                chatEventDetail = it.second
                accessDetail = it.first

                // A zone from an existing channel or injection wins; the event's first zone is
                // only a fallback.
                if (zoneId == 0) {
                    zoneId = it.second.zones.firstOrNull()?.id ?: 0
                }

                // Audience roles skip the record permission and enter directly.
                if (ModeFilter.CHECKER.isAudience(roleType)) {
                    createViewModel()
                } else {
                    requestPermission()
                }
            }, {
                BarLogger.logThrowable(
                    "DeskActivity",
                    it,
                    "getChannelAccessDetail fail"
                )

                // The full-channel and closed-hall cases close the screen, while the low-coins
                // case only shows a dialog. Any other error shows its server message if there is
                // one, plus the retry view.
                when (it.toNetError()?.errorCode) {
                    // 包厢已满
                    200006, 200002 -> {
                        showToast(R.string.bar_desk_is_full)
                        finish()
                    }
                    // 大厅已关闭
                    200001 -> {
                        showToast(R.string.bar_hall_closed_tip)
                        finish()
                    }
                    // 金币不足
                    200007 -> {
                        showNoCoinsDialog()
                    }
                    else -> {
                        it.toNetError()?.errorMsg?.let { errorMsg ->
                            showToast(errorMsg)
                        }
                        viewBinding.cvLoading.showError()
                    }
                }
            }))
    }

    /**
     * zipPair runs both requests, and the result pairs the channel access as first with the event
     * detail as second.
     */
    private fun resolveAccessDetail(isRecover: BooleanRef): Single<Pair<ChannelAccessDetail, ChatEventDetail>> {
        return zipPair(
            channelService.getChannelAccess(eventId, channelId),
            channelService.getChatEventDetail(eventId)
        )
            .flatMap {
                checkChannelRole(isRecover, it)
            }
    }

    private fun checkChannelRole(
        isRecover: BooleanRef,
        pair: Pair<ChannelAccessDetail, ChatEventDetail>
    ): Single<Pair<ChannelAccessDetail, ChatEventDetail>> {
        // Audience or recovering users get the pair back at once. Others must pass canAccess, and
        // its error goes to the loadChannels error handler, for example the low-coins code.
        return if (ModeFilter.CHECKER.isAudience(pair.first.roleType) || isRecover.element) {
            // 旁观者或者掉线后重新进入，不进行金币检查
            Single.create {
                it.onSuccess(pair)
            }
        } else {
            this.channelType = pair.second.item.type
            this.roleType = pair.first.roleType
            // 参与者金币是否足够
            channelService.canAccess(eventId)
                .map {
                    pair
                }
        }
    }

    /**
     * Uses the same tag as showBottomDialog, so at most one such dialog is tracked.
     */
    private fun findDialogFragment(): BottomDialogFragment? {
        return supportFragmentManager.findFragmentByTag("tag_dialog") as? BottomDialogFragment
    }

    /**
     * While a desk fragment fills the content area, back is handed to its onDeskReady instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        val currentDesk = supportFragmentManager.findFragmentById(R.id.fl_content)
        // 返回事件交给当前的desk处理
        if (currentDesk is BaseDeskFragment) {
            currentDesk.onDeskReady()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Integer division truncates each value, so 1.5 MiB is logged as 1M.
     */
    private fun logMemoryUsage() {
        val runtime = Runtime.getRuntime()
        val sb = StringBuilder()
        val max = runtime.maxMemory()
        val total = runtime.totalMemory()
        val free = runtime.freeMemory()
        val sizeType = 1024 * 1024 // M
        sb.append("max memory:${max / sizeType}M,")
        sb.append("total memory:${total / sizeType}M,")
        sb.append("free memory:${free / sizeType}M")
        BarLogger.log("DeskActivity", sb.toString())
    }

    private fun observeViewModel() {
        // Every value first dismisses any open bottom dialog and logs memory. Values not matched
        // below change nothing else, and the current fragment stays.
        viewModel.deskChannelInfo.volumeLevel.observeLiveData { channel ->
            /// 处理dialog 相关的操作
            findDialogFragment()?.dismiss()
            logMemoryUsage()

            // 处理desk的显示mode
            when (channel) {
                // 准备
                1 -> {
                    viewBinding.tvTitle.setVisible()
                    showFragment(PrepareFragment())
                }
                // 交流
                2 -> {
                    // Shows the new-round toast only after the first round.
                    if (viewModel.deskChannelInfo.roundNumber > 0) {
                        showToast(R.string.bar_new_set)
                    }
                    // 清空like
                    viewModel.clearUserLike()
                    viewBinding.tvTitle.setVisible()
                    showFragment(CommunicateFragment())
                }
                // 投票
                3 -> {
                    // For audience roles nothing is replaced, so the previous fragment and title
                    // stay.
                    if (!viewModel.isAudience) {
                        // 旁观者不用选择
                        viewBinding.tvTitle.setGone()
                        showFragment(VoteFragment())
                    }
                }
                5, 6 -> {
                    showToast(R.string.bar_desk_disable)
                    BarLogger.log("DeskActivity", "finish by $channel")
                    finish()
                }
                7 -> finish()
            }
        }
        // An empty or null notice is ignored, and none is shown while the status check holds.
        viewModel.notice.observeLiveData {
            if (!it.isNullOrEmpty()) {
                if (!StatusFilter.CHECKER.isStateThree(viewModel.channelStatus)) {
                    showBottomDialog(NoticeFragment.newInstance(it))
                }
            }
        }
    }

    override val isLightNavigationBar: Boolean
        get() = true

    /**
     * Dismisses the current tagged dialog first so a new one replaces it.
     */
    fun showBottomDialog(dialogFragment: BottomDialogFragment) {
        findDialogFragment()?.dismiss()
        dialogFragment.show(supportFragmentManager, "tag_dialog")
    }

}
