/*
 * Shows the full entries for one word that arrives as an intent extra. The view model looks the
 * word up, and the lookup status decides whether the list or the loading view is shown. The
 * returned entities go to the list adapter. Tapping a word inside a list item highlights it with a
 * rounded background span and opens a brief dialog; the highlight is removed when the dialog is
 * dismissed. initView must run before observeData, because the entity observer reaches the adapter
 * through the list.
 */
package com.liulishuo.supra.vocabulary.detail

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.liulishuo.supra.center.base.BaseActivity
import com.liulishuo.supra.center.extension.bindLifecycle
import com.liulishuo.supra.center.viewbinding.viewBindingActivity
import com.liulishuo.supra.model.WordPickEvent
import com.liulishuo.supra.ui.util.dpToPx
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setGone
import com.liulishuo.supra.ui.util.setVisible
import com.liulishuo.supra.ui.widget.RoundBackgroundSpan
import com.liulishuo.supra.vocabulary.R
import com.liulishuo.supra.vocabulary.api.WordLookupStatus
import com.liulishuo.supra.vocabulary.brief.WordBriefDialog
import com.liulishuo.supra.vocabulary.binding.VocabularyDetailBinding
import com.liulishuo.supra.vocabulary.pos.WordSelector

class WordDetailActivity : BaseActivity() {

    private val viewBinding: VocabularyDetailBinding by viewBindingActivity(VocabularyDetailBinding::bind)

    /**
     * Built on first use, which happens when the adapter is created. Its lifecycle binding ties it
     * to this activity, and the adapter receives this same instance.
     */
    private val player: SimpleExoPlayer by lazy(LazyThreadSafetyMode.NONE) {
        SimpleExoPlayer.Builder(this).setTrackSelector(DefaultTrackSelector(this)).build().apply {
            bindLifecycle(lifecycle)
        }
    }

    private val viewModel: WordDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(WordDetailViewModel::class.java)
    }

    private val adapter: WordDetailAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WordDetailAdapter(this, player)
    }

    /**
     * The word for the current lookup, reused by retry. It is an empty string when the extra is
     * missing.
     */
    private var word: String = ""

    private fun observeData() {
        // NOT_FOUND and ERROR share the error view, which offers retry. Any other status leaves
        // both views as they are.
        observeLiveData(viewModel.lookupStatus) {
            when (it) {
                WordLookupStatus.LOADING -> {
                    viewBinding.detailList.setGone()
                    viewBinding.loadingView.showLoading()
                }
                WordLookupStatus.NOT_FOUND,
                WordLookupStatus.ERROR -> {
                    viewBinding.detailList.setGone()
                    viewBinding.loadingView.showError()
                }
                WordLookupStatus.SUCCESS -> {
                    viewBinding.detailList.setVisible()
                    viewBinding.loadingView.hideAll()
                }
                else -> {}
            }
        }
        // The safe cast skips the update if no WordDetailAdapter has been attached to the list
        // yet.
        observeLiveData(viewModel.wordDetailEntities) {
            (viewBinding.detailList.adapter as? WordDetailAdapter)?.setNewData(it)
        }
    }

    private fun applyHighlight(textView: TextView, start: Int, end: Int) {
        // Clears any earlier highlight first, so each text view shows at most one highlighted
        // word.
        removeHighlight(textView)
        val spanText = SpannableString(textView.text)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start offset extends the span, but
        // text inserted at the end offset does not.
        spanText.setSpan(
            RoundBackgroundSpan(
                true,
                ContextCompat.getColor(this, R.color.ui_font_primary),
                true,
                ContextCompat.getColor(this, R.color.ui_fill_orange_600_30),
                4.dpToPx()
            ),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        textView.text = spanText
    }

    private fun removeHighlight(textView: TextView) {
        val spanText = SpannableString(textView.text)
        // Only RoundBackgroundSpan instances are removed; spans of other types stay in place.
        spanText.getSpans(0, spanText.length, RoundBackgroundSpan::class.java).forEach {
            spanText.removeSpan(it)
        }
        textView.text = spanText
    }

    private fun initView() {
        viewBinding.titleView.setBackClickListener { finish() }
        adapter.setOnWordPickListener { textView, event ->
            val range = WordSelector.getWordRangeAt(textView, event.x, event.y)
            // range holds the start and end offsets of the tapped word, and the same pair drives
            // the trimmed text, the bounds and the highlight.
            val trimmedText = WordSelector.getTrimmedText(textView, range[0], range[1])
            val selectionBounds = WordSelector.getSelectionBounds(textView, range[0], range[1])
            // A tap that yields no bounds or blank text does nothing: no highlight and no dialog.
            if (selectionBounds.isNotEmpty() && !trimmedText.isNullOrEmpty()) {
                applyHighlight(textView, range[0], range[1])
                // The first three selection bounds values, with the word, position the brief
                // dialog.
                val wordPickEvent =
                    WordPickEvent(selectionBounds[0], selectionBounds[1], selectionBounds[2], trimmedText)
                val briefDialog = WordBriefDialog.newInstance(wordPickEvent)
                // Asking for details only closes the dialog; this screen already shows them.
                briefDialog.setOnShowDetailCallback {
                    briefDialog.dismiss()
                }
                briefDialog.setOnDismissCallback {
                    // Restores the text view to its plain state once the dialog goes away.
                    removeHighlight(textView)
                }
                briefDialog.show(supportFragmentManager, "WordBriefDialog")
            }
        }
        viewBinding.detailList.adapter = adapter
        viewBinding.detailList.layoutManager = LinearLayoutManager(this)
        viewBinding.detailList.addItemDecoration(LastItemDecoration())
        // Retry repeats the lookup for whatever word is current, including one replaced by
        // onNewIntent.
        viewBinding.loadingView.retryCallback = {
            viewModel.lookup(word)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vocabulary_activity_word_detail)
        // A missing extra still triggers a lookup, with an empty string.
        word = intent.getStringExtra(KEY_WORD) ?: ""
        initView()
        observeData()
        viewModel.lookup(word)
    }

    /**
     * A new word reuses this instance: the views and observers stay in place, and only the word
     * and the lookup change.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        word = intent?.getStringExtra(KEY_WORD) ?: ""
        viewModel.lookup(word)
    }

    // Adds bottom spacing below the last item of the list.
    class LastItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With 5 items, lastPosition is 4, so only the view at position 4 gets 32 dp of bottom
            // space.
            val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
            if (position == lastPosition) {
                outRect.bottom = 32.dpToPxInt()
            }
        }
    }

    companion object {
        private const val KEY_WORD = "extra.key.word"

        /**
         * Passes the word as the KEY_WORD extra that onCreate and onNewIntent read back.
         */
        fun launch(context: Context, word: String) {
            val intent = Intent(context, WordDetailActivity::class.java).apply {
                putExtra(KEY_WORD, word)
            }
            context.startActivity(intent)
        }
    }
}
