/*
 * Binds the profile list: a header with the user's profile, rank progress and VIP card, medal
 * rows, and a title row showing a count. Each ProfileItem's type picks a layout registered in
 * init, and convert casts contentModel to the model that type expects, leaving the row unbound
 * when the cast fails. rankProgress is state shared with the header binding, and whole-row clicks
 * pass through bindViewClickListener, which converts adapter positions to data indices.
 */
package com.liulishuo.supra.profile.user

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.extension.loadImage
import com.liulishuo.supra.center.user.UserProfile
import com.liulishuo.supra.center.util.date.DateStyle
import com.liulishuo.supra.center.util.date.DatePatternFormatter
import com.liulishuo.supra.profile.R
import com.liulishuo.supra.profile.medal.Medal
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.widget.LoadMoreFooterView
import java.util.Date

class ProfileAdapter : BaseMultiItemQuickAdapter<ProfileItem, BaseViewHolder>(null) {

    /**
     * Read only while the header binds, so assigning a new value shows up after the header row is
     * bound again.
     */
    var rankProgress: UserRankProgress = UserRankProgress()

    /**
     * The numbers 0 to 5 must match the item types the ProfileItem entries report; types 4 and 5
     * have no branch in convert and show their layouts as inflated.
     */
    init {
        addItemType(0, R.layout.profile_header)
        addItemType(1, R.layout.profile_medal_pending_item)
        addItemType(2, R.layout.profile_medal_acquied_item)
        addItemType(3, R.layout.profile_medal_title)
        addItemType(4, R.layout.profile_medal_all)
        addItemType(5, R.layout.profile_medal_empty)
        setLoadMoreView(LoadMoreFooterView())
    }

    override fun convert(helper: BaseViewHolder, item: ProfileItem) {
        when (helper.itemViewType) {
            0 -> {
                val profile = item.contentModel as? UserProfile ?: return
                helper.getView<ProgressBar>(R.id.pb_progress).progress = rankProgress.progress
                helper.getView<ImageView>(R.id.iv_body_shot)
                    .loadImage(profile.image.bodyShot)
                helper.getView<TextView>(R.id.tv_name).text = profile.engName
                val levelView = helper.getView<TextView>(R.id.tv_level)
                levelView.text = AppContext.getFormattedString(
                    R.string.profile_rank_name,
                    profile.rankSeq
                )
                // At the top rank the tips line is cleared; otherwise needCnt is inserted into the
                // upgrade tip.
                if (rankProgress.isTopRank) {
                    helper.getView<TextView>(R.id.tv_tips).text = null
                } else {
                    helper.getView<TextView>(R.id.tv_tips).text =
                        AppContext.getFormattedString(
                            R.string.profile_rank_update_tips,
                            rankProgress.needCnt
                        )
                }
                // These ids are registered for the adapter's item-child click callback, not for
                // the whole-row click.
                helper.addOnClickListener(R.id.iv_body_shot)
                helper.addOnClickListener(R.id.tv_name)
                helper.addOnClickListener(R.id.cl_vip)

                // A null premium or an inactive one takes the else branch, which shows the
                // purchase prompt.
                if (profile.premium?.isActive == true) {
                    helper.getView<View>(R.id.tv_vip_content).setGone()
                    // The expiry is stored in seconds and Date takes milliseconds, so
                    // 1_700_000_000 becomes 1_700_000_000_000; a null expiry falls back to 0, and
                    // a null formatting result becomes "".
                    val expireDate = DatePatternFormatter.formatDate(
                        Date((profile.premium?.expiredAtInSecs ?: 0L) * 1000),
                        DateStyle.YYYY_MM_DD_EN
                    ).orEmpty()
                    helper.getView<TextView>(R.id.tv_vip_name).text = profile.premium?.name
                    helper.getView<TextView>(R.id.tv_vip_expire_date).text =
                            AppContext.getFormattedString(R.string.profile_expire_date, expireDate)
                } else {
                    helper.getView<View>(R.id.tv_vip_content).setVisible()
                    helper.getView<TextView>(R.id.tv_vip_name).setText(R.string.profile_vip_card_name)
                    helper.getView<TextView>(R.id.tv_vip_expire_date).setText(R.string.profile_vip_card_purchase)
                }
            }
            // Pending and acquired medals bind the same fields and differ only in the layout
            // registered for each type.
            1, 2 -> {
                val medal = item.contentModel as? Medal ?: return
                helper.getView<TextView>(R.id.tv_name).text = medal.title
                helper.getView<ImageView>(R.id.iv_icon).loadImage(medal.picUrl)
            }
            3 -> {
                // For a title row the content is an Int, which is inserted into the acquired-medal
                // title string.
                val title = item.contentModel as? Int ?: return
                helper.getView<TextView>(R.id.tv_title).text = AppContext.getFormattedString(
                        R.string.profile_acquired_medal_title,
                        title
                )
            }
        }
    }

    override fun bindViewClickListener(baseViewHolder: BaseViewHolder) {
        // super runs first so the library's child-click binding stays in place; the root click is
        // then set again through setSafeClickListener, and only when an item click listener
        // exists.
        super.bindViewClickListener(baseViewHolder)
        if (onItemClickListener == null) return
        val itemView = baseViewHolder.itemView
        itemView.setSafeClickListener {
            val position = baseViewHolder.adapterPosition
            // -1: the holder has no adapter position
            if (position == -1) return@setSafeClickListener
            // Header views come before the data rows, so subtracting headerLayoutCount gives the
            // data index; with one header, adapter position 3 is item 2.
            setOnItemClick(it, position - headerLayoutCount)
        }
    }

}
