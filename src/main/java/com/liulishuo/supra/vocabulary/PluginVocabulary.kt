/*
 * Exposes a WordPickProvider as this plugin's API: given a fragment manager and a picked-word
 * event, it builds a WordBriefDialog for that event, shows it under a fixed tag, and passes its
 * dismissal to the optional callback.
 */
package com.liulishuo.supra.vocabulary

import androidx.fragment.app.FragmentManager
import com.liulishuo.glue.FeaturePlugin
import com.liulishuo.glue.annotation.PluginApiImpl
import com.liulishuo.supra.model.WordPickEvent
import com.liulishuo.supra.provider.wordpick.WordPickProvider
import com.liulishuo.supra.vocabulary.brief.WordBriefDialog

/**
 * Plugin: Vocabulary
 */
@PluginApiImpl
class PluginVocabulary : FeaturePlugin<WordPickProvider> {
    override val api: WordPickProvider = object : WordPickProvider {
        override fun showWordPick(
            fragmentManager: FragmentManager,
            wordPickEvent: WordPickEvent,
            onDismiss: (() -> Unit)?
        ) {
            val dialog = WordBriefDialog.newInstance(wordPickEvent)
            // If onDismiss is null, dismissal has no further effect.
            dialog.setOnDismissCallback { onDismiss?.invoke() }
            dialog.show(fragmentManager, "WordBriefDialog")
        }
    }
}
