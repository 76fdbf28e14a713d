/*
 * Binds a chat list to rows. Each item's itemType ordinal picks both a layout registered in init
 * and a branch in convert. Received text, received image and tip rows each show an avatar and
 * content, then call showTimestamp, which uses the row's position and the previous item's time to
 * decide whether to show a time label. Image rows size the thumbnail from meta and load it through
 * Glide while a MultiStatusLayout shows a loading state, or an error state with retry; tapping
 * opens PhotoActivity. Text rows turn HTML link spans into clickable spans that route the URL
 * inside the app.
 */
package com.liulishuo.supra.im.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.liulishuo.supra.center.extension.displayImage
import com.liulishuo.supra.center.util.date.DateUtil
import com.liulishuo.supra.im.R
import com.liulishuo.supra.im.api.data.local.items.MessageItem
import com.liulishuo.supra.im.api.data.local.items.NewMessageTipItem
import com.liulishuo.supra.im.api.data.local.items.NewMsgTipsItem
import com.liulishuo.supra.im.api.data.local.items.ReceivedImgItem
import com.liulishuo.supra.im.api.data.local.items.ReceivedTextItem
import com.liulishuo.supra.im.api.data.local.items.TimestampItem
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.widget.multistatuslayout.MultiStatusLayout
import com.makeramen.roundedimageview.RoundedImageView
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The context is used to resolve the link color and to route tapped links.
 */
class ChatMessageAdapter(
    private val context: Context,
    data: List<MessageItem> = mutableListOf()
) : BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder>(data) {

    // 时间间隔时间差，为 2 分钟
    private val timeGapMillis = TimeUnit.MINUTES.toMillis(2)

    /**
     * Layouts are keyed by ItemType ordinal, so each MessageItem's itemType must match one of
     * these numbers, and reordering the enum changes which layout a row gets. Default tips and
     * received text share one layout, so both rely on the same view ids.
     */
    init {
        addItemType(ItemType.TYPE_MSG_DEFAULT_TIPS.ordinal, R.layout.im_item_chat_message_received_text)
        addItemType(ItemType.TYPE_MSG_RECEIVED_TEXT.ordinal, R.layout.im_item_chat_message_received_text)
        addItemType(ItemType.TYPE_MSG_RECEIVED_IMG.ordinal, R.layout.im_item_chat_message_received_img)
        addItemType(ItemType.TYPE_TIMESTAMP.ordinal, R.layout.im_item_chat_message_timestamp)
        addItemType(ItemType.TYPE_NEW_MSG_TIPS.ordinal, R.layout.im_item_chat_message_new_msg_tips)
    }

    // 判断两个消息时间是否相差 2 分钟及以上
    private fun isTimeGapExceeded(time1: Long, time2: Long): Boolean {
        // Because of abs, the order of the two times does not matter. A gap of exactly 120000 ms
        // counts as exceeded.
        return abs(time1 - time2) >= timeGapMillis
    }

    /**
     * The ordinals, not the names, are what itemType and the init registrations compare against,
     * so the order of these constants matters.
     */
    enum class ItemType {
        // 提示语
        TYPE_MSG_DEFAULT_TIPS,
        // 文本消息
        TYPE_MSG_RECEIVED_TEXT,
        // 图片消息
        TYPE_MSG_RECEIVED_IMG,
        // 时间戳
        TYPE_TIMESTAMP,
        // 新消息提醒条
        TYPE_NEW_MSG_TIPS
    }

    /**
     * If the item is not a NewMsgTipsItem, the row is left unbound. The HTML is parsed but gets no
     * link handling, unlike text rows.
     */
    private fun convertTips(baseViewHolder: BaseViewHolder, baseMessageVo: MessageItem) {
        val messageDefaultTipsItem = baseMessageVo as? NewMsgTipsItem ?: return
        val tvTimestamp = baseViewHolder.getView<SuperTextView>(R.id.tv_timestamp)
        val ivAvatar = baseViewHolder.getView<RoundedImageView>(R.id.iv_avatar)
        val tvMessageContent = baseViewHolder.getView<AppCompatTextView>(R.id.tv_message_content)
        ivAvatar.displayImage(messageDefaultTipsItem.imUserVo.avatar)
        tvMessageContent.text = HtmlCompat.fromHtml(
            messageDefaultTipsItem.text.trim(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        showTimestamp(tvTimestamp, baseViewHolder, messageDefaultTipsItem.msgTime)
    }

    private fun convertReceivedImage(baseViewHolder: BaseViewHolder, baseMessageVo: MessageItem) {
        val messageReceivedImgItem = baseMessageVo as? ReceivedImgItem ?: return
        val tvTimestamp = baseViewHolder.getView<SuperTextView>(R.id.tv_timestamp)
        val ivAvatar = baseViewHolder.getView<RoundedImageView>(R.id.iv_avatar)
        val ivMessageImgThumb = baseViewHolder.getView<RoundedImageView>(R.id.iv_message_img_thumb)
        val multiStatusLayout =
            baseViewHolder.getView<MultiStatusLayout>(R.id.multi_status_layout)

        ivAvatar.displayImage(messageReceivedImgItem.imUserVo.avatar)

        ivMessageImgThumb.displayImage(messageReceivedImgItem.imgUrl)

        // meta 字段包含图片的一组宽高
        val meta = messageReceivedImgItem.meta
        // Without meta, both views keep the size from the layout or from a recycled row.
        if (meta != null) {
            val height = meta.height
            val width = meta.width
            // The longer side is set to 240dp and the shorter side is scaled to keep the aspect
            // ratio. At 3x density, 240dp is 720px, so an 800x400 image gets 720x360 and a 400x800
            // image gets 360x720. Equal sides keep 240x240dp. The division is integer, so
            // fractions are dropped.
            var requestHeight = 240.dpToPxInt()
            var requestWidth = 240.dpToPxInt()
            if (width > height) {
                requestWidth = 240.dpToPxInt()
                requestHeight = (requestWidth * height) / width
            } else if (width < height) {
                requestHeight = 240.dpToPxInt()
                requestWidth = (requestHeight * width) / height
            }
            // The thumbnail and the status overlay get the same size, so the loading and error
            // states cover exactly the image area. Assigning the params back makes the view lay
            // out again.
            ivMessageImgThumb.layoutParams.apply {
                this.height = requestHeight
                this.width = requestWidth
            }.let {
                ivMessageImgThumb.layoutParams = it
            }

            multiStatusLayout.layoutParams.apply {
                this.height = requestHeight
                this.width = requestWidth
            }.let {
                multiStatusLayout.layoutParams = it
            }
        }
        loadImage(multiStatusLayout, ivMessageImgThumb, messageReceivedImgItem)
        // Tapping opens the full-screen viewer with the same URL.
        ivMessageImgThumb.setOnClickListener { view ->
            PhotoActivity.start(view.context, messageReceivedImgItem.imgUrl)
        }
        showTimestamp(tvTimestamp, baseViewHolder, messageReceivedImgItem.msgTime)
    }

    private fun loadImage(
        multiStatusLayout: MultiStatusLayout,
        ivMessageImgThumb: RoundedImageView,
        receivedVo: ReceivedImgItem
    ) {
        // The loading state is shown before the request starts. The listener below replaces it
        // when the request ends.
        multiStatusLayout.showStatus(MultiStatusLayout.Status.LoadingSmall)
        Glide.with(ivMessageImgThumb)
            .load(receivedVo.imgUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The error state carries a retry action. It calls loadImage again with the
                    // same arguments, which resets the overlay to loading.
                    multiStatusLayout.showStatus(MultiStatusLayout.Status.ErrorNormal {
                        // 重新加载图像
                        loadImage(multiStatusLayout, ivMessageImgThumb, receivedVo)
                    })
                    // Returning true tells Glide the listener handled the failure, so Glide does
                    // not apply an error drawable to the target itself.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    multiStatusLayout.showStatus(MultiStatusLayout.Status.Idle)
                    // Since true is returned, Glide will not set the drawable on the view, so it
                    // is set here by hand.
                    ivMessageImgThumb.setImageDrawable(resource)
                    return true
                }
            })
            .into(ivMessageImgThumb)
    }

    private fun convertReceivedText(baseViewHolder: BaseViewHolder, baseMessageVo: MessageItem) {
        val messageReceivedTextItem = baseMessageVo as? ReceivedTextItem ?: return
        val tvTimestamp = baseViewHolder.getView<SuperTextView>(R.id.tv_timestamp)
        val ivAvatar = baseViewHolder.getView<RoundedImageView>(R.id.iv_avatar)
        val tvMessageContent = baseViewHolder.getView<AppCompatTextView>(R.id.tv_message_content)

        ivAvatar.displayImage(messageReceivedTextItem.imUserVo.avatar)
        tvMessageContent.text = HtmlCompat.fromHtml(messageReceivedTextItem.text.trim(),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // Without LinkMovementMethod, the ClickableSpans built below would never receive taps.
        tvMessageContent.movementMethod = LinkMovementMethod.getInstance()
        (tvMessageContent.text as? Spannable)?.let {
            val spans = it.getSpans(0, tvMessageContent.text.length, URLSpan::class.java)
            val style = SpannableStringBuilder(tvMessageContent.text)
            // clearSpans drops every span from the copy, including HTML styling, so only the
            // clickable spans added below remain.
            style.clearSpans()
            spans.forEach { span ->
                val clickable = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url = span.url
                        // The URL goes through the app router instead of URLSpan's default
                        // behavior.
                        url.routeTo(context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.ui_font_blue)
                        ds.isUnderlineText = true
                    }
                }
                // The start and end offsets come from the original text. They stay valid because
                // the builder copied the same characters.
                style.setSpan(clickable, it.getSpanStart(span), it.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Trimming again removes whitespace left at either end after parsing.
            tvMessageContent.text = style.trim()
        }
        showTimestamp(tvTimestamp, baseViewHolder, messageReceivedTextItem.msgTime)
    }

    private fun convertTimestamp(baseViewHolder: BaseViewHolder, baseMessageVo: MessageItem) {
        val timestampItem = baseMessageVo as? TimestampItem ?: return
        val tvTimestamp = baseViewHolder.getView<SuperTextView>(R.id.tv_timestamp)
        // Timestamp items always show their time, with none of the gap rules used for messages.
        tvTimestamp.text = DateUtil.formatRelativeTimeWithClock(timestampItem.timestamp)
    }

    private fun showTimestamp(
        tvTimestamp: SuperTextView,
        baseViewHolder: BaseViewHolder,
        msgTime: Long
    ) {
        // 隐藏原先的时间戳展示
        tvTimestamp.setGone()
        // 通用格式化消息时间戳展示
        fun renderTime() {
            tvTimestamp.text = DateUtil.formatRelativeTimeWithClock(msgTime)
            tvTimestamp.setVisible()
        }
        // 消息时间的相对展示
        if (baseViewHolder.adapterPosition == 0) {
            // The first row always shows its time.
            renderTime()
        } else if (baseViewHolder.adapterPosition == 1 && getItem(0) is NewMessageTipItem) {
            // CASE: 当前第一条为 'NewMessageTip'，渲染第二条消息时间戳
            renderTime()
        } else {
            // adapterPosition can be -1 when the holder is detached. Then this check is false and
            // the label stays hidden.
            if (baseViewHolder.adapterPosition - 1 >= 0) {
                val preMessage = data[baseViewHolder.adapterPosition - 1]
                val previousMsgTime = when (preMessage) {
                    is ReceivedTextItem -> {
                        preMessage.msgTime
                    }
                    is ReceivedImgItem -> {
                        preMessage.msgTime
                    }
                    else -> {
                        // Only text and image items give a time. Any other previous item gives 0,
                        // which keeps the label hidden, so a message right after a tip row shows
                        // no time.
                        0L
                    }
                }
                // 与上一条消息相差 2 分钟及以上时展示
                if (previousMsgTime > 0 && isTimeGapExceeded(
                        previousMsgTime,
                        msgTime
                    )
                ) {
                    // For example, if the previous message is at 10:00:00, a message at 10:02:00
                    // (gap 120000 ms) shows its time, while one at 10:01:59 does not.
                    renderTime()
                }
            }
        }
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        baseMessageVo: MessageItem?
    ) {
        // Null items leave the row as it was.
        if (baseMessageVo == null) {
            return
        }
        when (baseMessageVo.itemType) {
            ItemType.TYPE_MSG_DEFAULT_TIPS.ordinal -> {
                convertTips(baseViewHolder, baseMessageVo)
            }
            ItemType.TYPE_MSG_RECEIVED_TEXT.ordinal -> {
                convertReceivedText(baseViewHolder, baseMessageVo)
            }
            ItemType.TYPE_MSG_RECEIVED_IMG.ordinal -> {
                convertReceivedImage(baseViewHolder, baseMessageVo)
            }
            ItemType.TYPE_TIMESTAMP.ordinal -> {
                convertTimestamp(baseViewHolder, baseMessageVo)
            }
            // New-message tip rows only show their static layout. Item types that match no branch
            // are also left unbound.
            ItemType.TYPE_NEW_MSG_TIPS.ordinal -> { }
        }
    }
}
