/*
 * Renders a word's lookup result as a multi-type list: a header row with the word, US and UK
 * phonetics, audio buttons and brief definitions, and one row per word entry listing its
 * translations with up to three example sentences each. Audio buttons carry an AudioPlayWrapper in
 * their tag and share one click listener, which plays the URL on the injected player and animates
 * the pressed Lottie view until playback moves on. Example sentences highlight the looked-up word
 * and forward touches to the listener set through setOnWordPickListener. Row containers are
 * emptied before refilling because holders are reused.
 */
package com.liulishuo.supra.vocabulary.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.liulishuo.supra.center.extension.isPlayingAudio
import com.liulishuo.supra.center.extension.playUrl
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.widget.SafeLottieAnimationView
import com.liulishuo.supra.vocabulary.R
import com.liulishuo.supra.vocabulary.VocabularyLogger
import com.liulishuo.supra.vocabulary.model.AudioPlayKind
import com.liulishuo.supra.vocabulary.model.AudioPlayWrapper
import com.liulishuo.supra.vocabulary.model.PronunciationInfo
import com.liulishuo.supra.vocabulary.model.WordBrief
import com.liulishuo.supra.vocabulary.model.WordEntry
import com.liulishuo.supra.vocabulary.pos.buildBriefSpannable
import com.liulishuo.supra.vocabulary.pos.formatIpa
import com.liulishuo.supra.vocabulary.pos.formatPos

/**
 * Passes null as the initial data, so the list is empty until items are supplied. The single
 * player is shared by every audio button in every row.
 */
class WordDetailAdapter(private val context: Context, private val player: SimpleExoPlayer) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Built once in init and attached to every audio view, so all rows go through the same
     * playback logic.
     */
    private val clickListener: View.OnClickListener

    init {
        addItemType(TYPE_HEADER, R.layout.vocabulary_item_word_header)
        addItemType(TYPE_EXAMPLE_TITLE, R.layout.vocabulary_item_example_title)
        addItemType(TYPE_EXAMPLE, R.layout.vocabulary_item_example)
        // Views with no wrapper tag, or with a null or empty URL, only log and return. Among
        // tagged views, only LottieAnimationView ones start playback and animation.
        clickListener = View.OnClickListener { v ->
            val audioPlayWrapper = v.tag as? AudioPlayWrapper
            val url = audioPlayWrapper?.url
            if (audioPlayWrapper == null || url.isNullOrEmpty()) {
                VocabularyLogger.log(BaseQuickAdapter.TAG, "audio url is null")
                return@OnClickListener
            }
            if (v is LottieAnimationView) {
                player.playUrl(url)
                // Each click adds a fresh listener. It stops this view's animation, resets it to
                // the first frame and detaches itself once another URL has become playingUrl,
                // playback reaches STATE_ENDED, or the player reports it is not playing audio.
                player.addListener(object : Player.EventListener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        if (audioPlayWrapper.url != playingUrl || playbackState == Player.STATE_ENDED || !player.isPlayingAudio()) {
                            v.cancelAnimation()
                            v.setProgress(0f)
                            player.removeListener(this);
                        }
                    }
                })
                v.playAnimation()
                // Recorded after the animation starts, so listeners from earlier clicks can tell
                // that a later click replaced their audio.
                playingUrl = url
            }
        }
    }

    /**
     * Inflates one numbered sentence row: the English text with the word highlighted, its
     * translation, and a play button tagged with the example's audio URL.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addExample(viewGroup: LinearLayout, index: Int, displayExample: WordEntry.KnowledgePoint.DisplayExample, word: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.vocabulary_view_sentence, null)
        (view.findViewById<View>(R.id.tv_index) as TextView).text = index.toString()
        val tvEn = view.findViewById<View>(R.id.tv_en) as TextView
        val tvCn = view.findViewById<View>(R.id.tv_cn) as TextView
        tvEn.text = displayExample.originalText
        tvCn.text = displayExample.translation
        highlightWord(tvEn, word)
        // Consumes every touch on the sentence. On ACTION_UP it hands the listener the saved
        // ACTION_DOWN copy, so the pick is located where the finger first landed.
        tvEn.setOnTouchListener(object : View.OnTouchListener {
            private var downEvent: MotionEvent? = null
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // MotionEvent.obtain makes a copy that must be recycled, so the previous copy
                    // is released before a new down event replaces it.
                    downEvent?.recycle()
                    downEvent = MotionEvent.obtain(event)
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    val listener = wordPickListener
                    val dEvent = downEvent
                    // Nothing is reported when no listener is set or when an up event arrives
                    // without a preceding down.
                    if (listener != null && dEvent != null) {
                        listener(v as TextView, dEvent)
                    }
                }
                return true
            }
        })
        val cvPlay = view.findViewById<View>(R.id.cv_play) as SafeLottieAnimationView
        cvPlay.tag = AudioPlayWrapper(AudioPlayKind.EXAMPLE, displayExample.audioCdn)
        cvPlay.setOnClickListener(clickListener)
        viewGroup.addView(view)
    }

    private fun addTranslationWithSentence(viewGroup: LinearLayout, cambridgeVocabKp: WordEntry.KnowledgePoint, word: String) {
        // Knowledge points without cambridgeVocab add nothing to the row.
        val cambridgeVocab = cambridgeVocabKp.cambridgeVocab ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.vocabulary_view_translation_with_sentence, null) as LinearLayout
        (view.findViewById<View>(R.id.tv_translation) as TextView).text = cambridgeVocab.definitionCn
        val llSentence = view.findViewById<View>(R.id.ll_sentence) as LinearLayout
        llSentence.removeAllViews()
        val displayExamples = cambridgeVocabKp.displayExample
        // Only the first three examples are shown, numbered 1 to 3.
        displayExamples?.take(3)?.forEachIndexed { index, displayExample ->
            addExample(llSentence, index + 1, displayExample, word)
        }
        viewGroup.addView(view)
    }

    /**
     * Colors each case-insensitive, whole-word occurrence of word in the text. For word "run" in
     * "Run and running", the match at 0 is followed by a space and is colored. The match at 8 is
     * followed by 'n' and is skipped, and the search then finds nothing more.
     */
    private fun highlightWord(textView: TextView, word: String) {
        // an empty word would match at every index and never advance
        if (word.isEmpty()) return
        val spannableString = SpannableString(textView.text)
        var startIndex = 0
        while (startIndex < spannableString.length) {
            val idx = spannableString.indexOf(word, startIndex, true)
            if (idx < 0) break
            val inter = textView.text
            if (isWholeWordMatch(inter, idx, idx + word.length - 1)) {
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.ui_font_orange_700)),
                    idx,
                    idx + word.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Resuming right after the match keeps occurrences from overlapping.
            startIndex = idx + word.length
        }
        textView.text = spannableString
    }

    /**
     * start and end are inclusive indices of the match. The three cases cover a match at the start
     * of the text, at its end, and in between, and each requires the neighbouring characters to be
     * non-letters.
     */
    private fun isWholeWordMatch(text: CharSequence, start: Int, end: Int): Boolean {
        val startMatch: Boolean = (start == 0 && end < text.lastIndex && !text[end+1].isLetter())
        val endMatch = (end == text.lastIndex && start > 0 && !text[start-1].isLetter())
        val middleMatch = (start > 0 && end < text.lastIndex && !text[start-1].isLetter() && !text[end+1].isLetter())
        return (startMatch || endMatch || middleMatch);
    }

    private fun addDefinitions(helper: BaseViewHolder, wordBriefs: List<WordBrief>?) {
        val viewGroup = helper.getView<View>(R.id.ll_definition) as LinearLayout
        // Cleared first because a recycled holder may still show the previous word's definitions.
        viewGroup.removeAllViews()
        wordBriefs?.forEach {
            val textView = LayoutInflater.from(context).inflate(R.layout.vocabulary_view_definition, null) as TextView
            textView.text = it.buildBriefSpannable(true)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Puts an 8 dp gap above each definition, including the first.
            lp.topMargin = 8.dpToPxInt()
            viewGroup.addView(textView, lp)
        }
    }

    private fun bindExample(helper: BaseViewHolder, exampleEntity: WordEntryItem) {
        val wordEntry = exampleEntity.wordEntry
        // kind is stored as an Int and compared with the enum's ordinal. The view model applies
        // the same filter when deciding which entries get a row.
        val cambridgeKps = wordEntry.knowledgePoint?.filter {
            it.kind == WordEntry.KnowledgePoint.Kind.CAMBRIDGE_VOCAB.ordinal
        }
        helper.getView<TextView>(R.id.tv_pos).text = wordEntry.pos?.formatPos()
        val llExample = helper.getView<View>(R.id.ll_example) as LinearLayout
        // Cleared because the holder may be reused from another entry.
        llExample.removeAllViews()
        cambridgeKps?.forEach {
            addTranslationWithSentence(llExample, it, exampleEntity.word)
        }
    }

    private fun bindWordHeader(helper: BaseViewHolder, wordHeaderEntity: WordDetailItem) {
        val wordDetail = wordHeaderEntity.wordDetail
        val word = wordDetail.word
        val pronunciationInfo: PronunciationInfo? = wordDetail.pronunciationInfo
        val wordBrief = wordDetail.wordBrief
        helper.getView<TextView>(R.id.tv_word).text = word
        // A missing pronunciation still shows the prefix, with an empty phonetic.
        helper.getView<TextView>(R.id.tv_us_phonetic).text = context.getString(R.string.vocabulary_us_phonetic_prefix, pronunciationInfo?.us?.formatIpa() ?: "")
        helper.getView<TextView>(R.id.tv_uk_phonetic).text = context.getString(R.string.vocabulary_uk_phonetic_prefix, pronunciationInfo?.uk?.formatIpa() ?: "")
        val usSound: ImageView = helper.getView<SafeLottieAnimationView>(R.id.slav_us_sound)
        val ukSound: ImageView = helper.getView<SafeLottieAnimationView>(R.id.slav_uk_sound)
        // Tags may carry a null URL. The shared click listener then logs and ignores the tap.
        usSound.tag = AudioPlayWrapper(AudioPlayKind.US, pronunciationInfo?.usMp3Cdn)
        ukSound.tag = AudioPlayWrapper(AudioPlayKind.UK, pronunciationInfo?.ukMp3Cdn)
        usSound.setOnClickListener(clickListener)
        ukSound.setOnClickListener(clickListener)
        addDefinitions(helper, wordBrief)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Title rows match no branch and show only their inflated layout.
        when (item.itemType) {
            TYPE_HEADER -> bindWordHeader(helper, item as WordDetailItem)
            TYPE_EXAMPLE -> bindExample(helper, item as WordEntryItem)
        }
    }

    /**
     * URL of the most recent audio click. Listeners from earlier clicks compare against it to stop
     * their own animation.
     */
    private var playingUrl: String? = null
    /**
     * Stays null until setOnWordPickListener is called. It is read at touch time, so setting it
     * after rows are bound still takes effect.
     */
    private var wordPickListener: ((TextView, MotionEvent) -> Unit)? = null

    fun setOnWordPickListener(onWordPick: (TextView, MotionEvent) -> Unit) {
        this.wordPickListener = onWordPick
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_EXAMPLE_TITLE = 1
        private const val TYPE_EXAMPLE = 2
    }
}
