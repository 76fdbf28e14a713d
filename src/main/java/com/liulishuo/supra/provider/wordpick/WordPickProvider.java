/*
 * Component contract that shows a word pick for an event through a FragmentManager, taking a
 * no-argument success callback.
 */
package com.liulishuo.supra.provider.wordpick;

import androidx.fragment.app.FragmentManager;

import com.liulishuo.glue.IComponent;
import com.liulishuo.supra.model.WordPickEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface WordPickProvider extends IComponent {

  void showWordPick(FragmentManager fragmentManager, WordPickEvent wordPickEvent,
      Function0<Unit> success);

}
