/*
 * Shows the current conversation topic, its tips and the remaining chat time on a desk screen, and
 * reports topic changes to analytics. On first creation the fragment resets the activity-scoped
 * view model, wires its click handlers and then observes the topic material, role changes and
 * remaining chat time to update the layout. The tip sequence lives in the view model's carousel,
 * while the expanded flag and the topic start time are kept here. Changing topic or tapping the
 * introduce action asks the view model to load material and restarts the timer used for the
 * reported duration.
 */
package com.liulishuo.supra.bar.desk.communicate

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.liulishuo.supra.bar.R
import com.liulishuo.supra.bar.databinding.BarFragmentTopicBinding
import com.liulishuo.supra.bar.desk.viewmodel.DeskTopicViewModel
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.bar.desk.viewmodel.TipCarousel
import com.liulishuo.supra.bar.duration.TimeFormat
import com.liulishuo.supra.bar.model.ChatMaterialAttribute
import com.liulishuo.supra.bar.model.ModeFilter
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.base.BaseFragment
import com.liulishuo.supra.center.extension.showToast
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.util.setVisibleIf
import io.reactivex.disposables.Disposable

class TopicFragment : BaseFragment(R.layout.bar_fragment_topic) {

    private val viewBinding by viewBindingFragment(BarFragmentTopicBinding::bind)

    /**
     * The view model is shared with the host activity. It is requested as DeskViewModel and cast
     * to DeskTopicViewModel, so the cast throws on first access if the activity holds another
     * type.
     */
    val viewModel: DeskTopicViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(DeskViewModel::class.java) as DeskTopicViewModel
    }

    /**
     * Reads viewModel on every access, so it always follows the view model's current carousel.
     */
    private val materialInfo: TipCarousel
        get() {
            return viewModel.materialInfo
        }

    /**
     * Wall-clock milliseconds when the current topic began, the base for topic_duration.
     */
    private var startTime: Long = 0

    private var disposable: Disposable? = null
    /**
     * Whether the tips panel is expanded. It is reset to false whenever new material arrives.
     */
    private var hintExpanded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state, the method returns before resetting the view model, binding listeners
        // or observing data.
        if (savedInstanceState != null) {
            return
        }

        startTime = System.currentTimeMillis()
        viewModel.reset()
        bindClickListeners()
        observeData()
    }

    private fun observeData() {
        materialInfo.attributeState.observeLiveData { material ->
            if (material == null) {
                return@observeLiveData
            }
            val id = material.id
            // topicSeq holds the id of the last shown topic, so a different id means a new topic.
            // For example, a topicSeq of 0 and an id of 5 give participants the start toast, while
            // 5 and then 7 give the change toast. Masters get no toast.
            if (materialInfo.topicSeq != id) {
                // Participants are told when a topic starts or changes
                if (!viewModel.isMaster) {
                    if (materialInfo.topicSeq > 0) {
                        showToast(R.string.bar_desk_topic_participant_change)
                    } else {
                        showToast(R.string.bar_desk_topic_participant_start)
                    }
                }
            }
            // Once a topic is shown, the notice and introduction are hidden and the tips collapse.
            viewBinding.tvNotice.setGone()
            viewBinding.ivNoticeIcon.setGone()
            viewBinding.llIntroduce.setGone()
            hintExpanded = false

            viewBinding.clTopic.setVisible()
            viewBinding.clTips.setVisible()
            viewBinding.topicEnglish.text = material.topic?.engTitle
            viewBinding.topicChinese.text = material.topic?.title
            viewBinding.clTopic.tag = material
            if (viewModel.isMaster) {
                viewBinding.tvChangeTopic.setVisible()
            }
            refreshTips()
            // Stored last so the comparison above still sees the previous id.
            materialInfo.topicSeq = id
        }

        viewModel.roleTypeChange.observeLiveData {
            // One mode check picks both texts and the visibility of the change-topic and introduce
            // buttons.
            if (ModeFilter.CHECKER.isModeOne(it)) {
                viewBinding.tvNotice.setText(R.string.bar_channel_notice_master)
                viewBinding.introduceContent.setText(R.string.bar_self_introduce_content_master)
            } else {
                viewBinding.tvNotice.setText(R.string.bar_channel_notice_member)
                viewBinding.introduceContent.setText(R.string.bar_self_introduce_content_member)
            }
            viewBinding.tvChangeTopic.setVisibleIf(ModeFilter.CHECKER.isModeOne(it))
            viewBinding.tvIntroduceAction.setVisibleIf(ModeFilter.CHECKER.isModeOne(it))
        }

        viewModel.chatLeftTime.observeLiveData(onNext = {
            if (it == 0) {
                viewBinding.timer.setText(R.string.bar_voting)
            } else {
                viewBinding.timer.text = TimeFormat.formatClock(it)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    private fun refreshTips() {
        // Audience members never see tips. For others, the title, content and action follow
        // hintExpanded, and the arrow points up when expanded.
        if (viewModel.isAudience) {
            viewBinding.clTips.setGone()
        } else {
            viewBinding.tvTipsTitle.setVisibleIf(hintExpanded)
            viewBinding.tvTipsContent.setVisibleIf(hintExpanded)
            viewBinding.tvTipsAction.setVisibleIf(hintExpanded)
            val arrow = AppContext.getDrawable(
                if (hintExpanded) R.drawable.bar_ic_arrow_up else R.drawable.bar_ic_arrow_down
            )
            val tips = AppContext.getDrawable(R.drawable.bar_ic_tips)
            viewBinding.tipsShow.setCompoundDrawablesWithIntrinsicBounds(
                tips, null, arrow, null
            )
            showTipContent()
        }
    }

    private fun showTipContent() {
        val tip = materialInfo.currentTip
        // With no current tip, the previously shown text stays.
        if (tip != null) {
            viewBinding.tvTipsTitle.text = tip.title
            viewBinding.tvTipsContent.text = tip.content
        }
    }

    private fun bindClickListeners() {
        viewBinding.tipsShow.setOnClickListener {
            hintExpanded = !hintExpanded
            refreshTips()

            trackEvent("LiveConversationClick", "action_name" to "hint")
        }
        viewBinding.tvTipsAction.setOnClickListener {
            // Moves the carousel on and re-renders only the text, keeping the expansion state.
            materialInfo.advanceTip()
            showTipContent()
        }
        viewBinding.tvIntroduceAction.setVisibleIf(viewModel.isMaster)
        viewBinding.tvIntroduceAction.setOnClickListener {
            viewModel.loadMaterial()
            startTime = System.currentTimeMillis()
        }
        viewBinding.tvChangeTopic.setOnClickListener {
            // The topic comes from the tag set when material arrived. Before any topic is shown it
            // is null, so the name and id are tracked as null.
            val attr = viewBinding.clTopic.tag as? ChatMaterialAttribute
            val topicName = attr?.topic?.title

            // The duration is in whole seconds by integer division, so 95,400 ms gives 95.
            trackEvent(
                "LiveConversationChangeTopic",
                "topic_name" to topicName,
                "topic_id" to attr?.id,
                "topic_duration" to (System.currentTimeMillis() - startTime) / 1000
            )
            viewModel.loadMaterial()
            startTime = System.currentTimeMillis()
        }
        // Only in debug builds does tapping the topic start a vote.
        if (CenterConfig.isDebug) {
            viewBinding.clTopic.setOnClickListener {
                viewModel.startVote()
            }
        }
    }

    /**
     * Parameters attached to tracked events, all read from the view model at the moment they are
     * built.
     */
    override fun getBaseEventParams(): Map<String, Any> {
        return mapOf(
            "round_n" to viewModel.deskChannelInfo.roundNumber,
            "is_owner" to viewModel.isMasterLog,
            "channel_id" to viewModel.channelId,
            "users_number" to viewModel.memberCount,
            "join_status" to viewModel.isAudienceLog,
            "room_type" to viewModel.channelType
        )
    }
}
