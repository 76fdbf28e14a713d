/*
 * Shows a pop-up card for a picked word, placed above or below it on screen. newInstance puts the
 * pick event into the arguments and onCreate reads it back. Once the view is laid out, locateView
 * positions the arrow and card. If allowsPrivilege(1) is true, the view model looks up the word
 * and observeLookup renders the result as loading, not-found, error or detail states; otherwise a
 * purchase prompt is shown. Pronunciation buttons carry AudioPlayWrapper tags and play through one
 * lazily built ExoPlayer. A player listener resets each button's Lottie animation when its clip
 * stops being the current one.
 */
package com.liulishuo.supra.vocabulary.brief

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.base.BaseDialogFragment
import com.liulishuo.supra.center.extension.bindLifecycle
import com.liulishuo.supra.center.extension.fitNavigationBarSize
import com.liulishuo.supra.center.extension.isPlayingAudio
import com.liulishuo.supra.center.extension.playUrl
import com.liulishuo.supra.center.extension.transformToLayoutFullScreen
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.viewbinding.viewBindingFragment
import com.liulishuo.supra.model.WordPickEvent
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.ui.util.dpToPx
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.vocabulary.R
import com.liulishuo.supra.vocabulary.api.WordLookupStatus
import com.liulishuo.supra.vocabulary.binding.WordCardBinding
import com.liulishuo.supra.vocabulary.detail.WordDetailActivity
import com.liulishuo.supra.vocabulary.VocabularyLogger
import com.liulishuo.supra.vocabulary.model.AudioPlayKind
import com.liulishuo.supra.vocabulary.model.AudioPlayWrapper
import com.liulishuo.supra.vocabulary.model.WordBrief
import com.liulishuo.supra.vocabulary.model.WordDetail
import com.liulishuo.supra.vocabulary.pos.buildBriefSpannable
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Pop-up card showing a brief of the picked word.
 */
class WordBriefDialog : BaseDialogFragment(R.layout.vocabulary_dialog_word_brief) {

    private val viewBinding by viewBindingFragment(WordCardBinding::bind)

    /**
     * Filled from arguments in onCreate; when it is null, scheduleLocateView returns early, so the
     * card is neither positioned nor filled.
     */
    private var wordPickEvent: WordPickEvent? = null

    private var onDismissCallback: (() -> Unit)? = null

    private var onShowDetailCallback: (() -> Unit)? = null

    /**
     * URL of the most recently started clip; player listeners compare their own URL to it by
     * identity (===) to tell whether their clip is still the current one.
     */
    private var playingUrl: String? = null

    /**
     * Created on first use inside playPronunciation, from a click while the fragment is attached;
     * NONE skips locking because clicks arrive on the main thread.
     */
    private val player by lazy(LazyThreadSafetyMode.NONE) {
        SimpleExoPlayer.Builder(requireContext()).setTrackSelector(DefaultTrackSelector(requireContext())).build().also { it.bindLifecycle(lifecycle) }
    }

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(WordBriefViewModel::class.java)
    }

    /**
     * One listener is shared by both sound views; the view's tag decides which clip plays.
     */
    private val itemClickListener = View.OnClickListener { v -> playPronunciation(v) }

    fun setOnDismissCallback(onDismiss: () -> Unit) {
        this.onDismissCallback = onDismiss
    }

    fun setOnShowDetailCallback(onShowDetail: () -> Unit) {
        this.onShowDetailCallback = onShowDetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches do not cancel the dialog; tapping rootFrame calls dismiss
        // instead.
        isCancelable = false
        wordPickEvent = arguments?.getParcelable("extra.key.word_pick_event")
    }

    /**
     * The callback fires after super.dismiss, and pending transactions are then run so the removal
     * is applied at once rather than later.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissCallback?.invoke()
        activity?.supportFragmentManager?.executePendingTransactions()
    }

    override fun onStart() {
        super.onStart()
        // With zero dim the page behind stays visible, and the full-screen window lets the pick
        // event's screen coordinates be used directly as child x/y in locateView.
        dialog?.window?.apply {
            setDimAmount(0F)
            transformToLayoutFullScreen()
            fitNavigationBarSize()
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleLocateView()
        SensorsAnalytics.trackEvent("DictionaryExposure")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissCallback?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Does nothing if a fragment tagged TAG already exists; the guard checks TAG while showNow
        // gets the caller's tag, so it only matches when callers pass TAG.
        if (manager.findFragmentByTag(TAG) != null) return
        // showNow commits synchronously; any Throwable it raises is logged and swallowed, so no
        // dialog appears.
        try {
            showNow(manager, tag)
        } catch (e: Throwable) {
            VocabularyLogger.logError(TAG, e, "error when showing word brief")
        }
    }

    private fun scheduleLocateView() {
        if (wordPickEvent == null) return
        // Posting defers locateView until after layout, so the arrow and container sizes read
        // there are measured values rather than zero.
        viewBinding.rootFrame.post {
            locateView()
        }
    }

    private fun locateView() {
        // The 0 and "" fallbacks are not reached here, because scheduleLocateView already returned
        // on a null event.
        val x = wordPickEvent?.x ?: 0f
        val topY = wordPickEvent?.topY ?: 0f
        val bottomY = wordPickEvent?.bottomY ?: 0f
        val word = wordPickEvent?.word ?: ""

        // Space needed above the word to place the card there
        val containerHeight = 288.dpToPx()
        val margin = 8.dpToPx()
        val overlap = 1.dpToPx()

        // Init positions
        viewBinding.arrowIcon.x = x - viewBinding.arrowIcon.width / 2f
        // All values are in pixels. If topY is 200dp, which is at most 288dp, the arrow flips 180°
        // and sits 8dp below bottomY, with the card under it overlapping by 1dp. If topY is 400dp,
        // the arrow sits 8dp above the word and the card sits above the arrow.
        if (topY <= containerHeight) {
            viewBinding.arrowIcon.rotation = 180f
            viewBinding.arrowIcon.y = bottomY + margin
            viewBinding.containerLayout.y =
                viewBinding.arrowIcon.y + viewBinding.arrowIcon.height - overlap
        } else {
            viewBinding.arrowIcon.y = topY - margin - viewBinding.arrowIcon.height
            viewBinding.containerLayout.y =
                viewBinding.arrowIcon.y - viewBinding.containerLayout.height + overlap
        }
        viewBinding.rootFrame.setSafeClickListener {
            dismiss()
        }
        viewBinding.arrowIcon.setVisible()
        viewBinding.containerLayout.setVisible()
        // Privileged users get a lookup whose results arrive through observeLookup; otherwise the
        // vip prompt is shown and no lookup is made.
        if (UserSession.allowsPrivilege(1)) {
            viewBinding.vipLayout.setGone()
            viewBinding.loadingView.showLoading()
            // Retry repeats the lookup for the same word; the observers registered once below stay
            // attached, so retried results flow through them.
            viewBinding.loadingView.retryCallback = {
                viewModel.lookupBrief(word)
            }
            // setOnClickListener(null) still makes a view clickable, so taps on the card are
            // consumed here instead of reaching rootFrame's dismiss.
            viewBinding.contentLayout.setOnClickListener(null)
            viewBinding.arrowIcon.setOnClickListener(null)
            viewModel.lookupBrief(word)
            observeLookup()
        } else {
            viewBinding.vipLayout.setVisible()
            viewBinding.purchaseText.setOnClickListener(::openPayPage)
        }
    }

    /**
     * Records the click with pay source "2" and opens the purchase route if resolve returns one;
     * the dialog is dismissed either way.
     */
    private fun openPayPage(v: View) {
        SensorsAnalytics.trackEventWithPairs(
            "ClickShowPayPage",
            "is_supravip" to UserSession.isPremium(),
            "supra_pay_source" to "2"
        )
        AppConfig.getCurrentRoots().resolve(
            "supra.purchase",
            mapOf("paySource" to "2")
        )?.let {
            it.routeTo(viewBinding.containerLayout.context)
        }
        dismiss()
    }

    private fun showDetail(detail: WordDetail) {
        // Results may arrive after the fragment is detached; getString needs a context, so
        // rendering stops here.
        if (context == null) return
        viewBinding.emptyText.setGone()
        viewBinding.contentLayout.setVisible()
        viewBinding.wordText.text = detail.word
        // Only the first phonetic of each list is shown; a missing one passes "" to the prefix
        // string.
        viewBinding.phonetics.usPhoneticText.text = getString(
            R.string.vocabulary_us_phonetic_prefix, detail.pronunciationInfo?.us?.firstOrNull() ?: ""
        )
        viewBinding.phonetics.ukPhoneticText.text =
            getString(
                R.string.vocabulary_uk_phonetic_prefix,
                detail.pronunciationInfo?.uk?.firstOrNull() ?: ""
            )
        // The tags give playPronunciation the kind and URL; a null URL makes a click only log and
        // record.
        viewBinding.phonetics.usSoundView.tag =
            AudioPlayWrapper(AudioPlayKind.US, detail.pronunciationInfo?.usMp3Cdn)
        viewBinding.phonetics.ukSoundView.tag =
            AudioPlayWrapper(AudioPlayKind.UK, detail.pronunciationInfo?.ukMp3Cdn)
        viewBinding.phonetics.usSoundView.setOnClickListener(itemClickListener)
        viewBinding.phonetics.ukSoundView.setOnClickListener(itemClickListener)
        showDefinitions(detail.wordBrief)
        // Launches the detail page for the picked word and fires the callback; the dialog itself
        // is not dismissed here.
        viewBinding.showDetailView.setSafeClickListener {
            SensorsAnalytics.trackEventWithPairs(
                "DictionaryClick",
                "dictionary_action" to "all"
            )
            WordDetailActivity.launch(requireContext(), wordPickEvent?.word ?: "")
            onShowDetailCallback?.invoke()
        }
    }

    private fun showNotFoundState() {
        viewBinding.contentLayout.setGone()
        viewBinding.emptyText.setVisible()
        viewBinding.loadingView.hide()
    }

    private fun showErrorState() {
        viewBinding.contentLayout.setGone()
        viewBinding.emptyText.setGone()
        viewBinding.loadingView.showError(R.string.vocabulary_word_searching_error)
    }

    private fun observeLookup() {
        // SUCCESS only hides the loader, because the wordDetail observer does the rendering; any
        // other status leaves the views as they are.
        viewModel.lookupStatus.observe {
            when (it) {
                WordLookupStatus.SUCCESS -> viewBinding.loadingView.hide()
                WordLookupStatus.NOT_FOUND -> showNotFoundState()
                WordLookupStatus.ERROR -> showErrorState()
                else -> {}
            }
        }
        viewModel.wordDetail.observe {
            showDetail(it)
        }
    }

    /**
     * Every return path, including the early ones, ends with trackViewOnClick(v).
     */
    @SensorsDataInstrumented
    private fun playPronunciation(v: View) {
        // Used by the early returns to log and still record the click.
        val nothing = {
            VocabularyLogger.log(TAG, "audio url is null")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val clickValue = v.tag as? AudioPlayWrapper ?: return nothing()
        val url = clickValue.url
        if (url.isNullOrEmpty()) return nothing()
        if (clickValue.kind == AudioPlayKind.US) {
            SensorsAnalytics.trackEventWithPairs(
                "DictionaryClick",
                "dictionary_action" to "american"
            )
        } else {
            if (clickValue.kind == AudioPlayKind.UK) {
                SensorsAnalytics.trackEventWithPairs(
                    "DictionaryClick",
                    "dictionary_action" to "british"
                )
            }
        }

        // Only Lottie sound views play audio; any other view just records the click.
        val lottie = v as? LottieAnimationView

        if (lottie == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Each click adds its own listener. For example, tap US and then UK: playingUrl becomes
        // the UK URL, so the next state change makes the US listener reset its animation and
        // remove itself, while the UK listener returns early as long as audio is playing.
        with(player) {
            playUrl(url)
            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Keep the animation while this url is still the one being played
                    if (clickValue.url === playingUrl && playbackState != Player.STATE_ENDED) {
                        if (this@WordBriefDialog.player.isPlayingAudio()) return
                    }
                    lottie.cancelAnimation()
                    lottie.progress = 0F
                    this@WordBriefDialog.player.removeListener(this)
                }
            })
            lottie.playAnimation()
            playingUrl = clickValue.url
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showDefinitions(briefs: List<WordBrief>?) {
        // At most the first two briefs are added, each limited to one line with an 8dp top margin.
        // Inflating with a null parent means the layout params are supplied here.
        briefs?.take(2)?.forEach { brief ->
            val briefView =
                LayoutInflater.from(context).inflate(R.layout.vocabulary_view_definition, null) as TextView
            briefView.maxLines = 1
            briefView.text = brief.buildBriefSpannable()
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = 8.dpToPxInt()
            viewBinding.briefLayout.addView(briefView, params)
        }
    }

    companion object {

        /**
         * Used as the log tag and as the duplicate-dialog check in show.
         */
        private const val TAG = "WordBriefDialog"

        /**
         * Puts the event under the same key that onCreate reads, and the arguments Bundle is
         * restored when the fragment is recreated.
         */
        fun newInstance(wordPickEvent: WordPickEvent): WordBriefDialog {
            val wordBriefDialog = WordBriefDialog()
            wordBriefDialog.arguments = Bundle().also {
                it.putParcelable("extra.key.word_pick_event", wordPickEvent)
            }
            return wordBriefDialog
        }
    }
}
