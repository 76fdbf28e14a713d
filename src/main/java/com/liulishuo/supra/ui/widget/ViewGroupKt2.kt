/*
 * Exposes a ViewGroup's children as a Sequence through an index-based iterator; remove() deletes
 * the child last returned and steps the index back, so the next child is not skipped.
 */
package com.liulishuo.supra.ui.widget

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View> get() = Sequence { iterator }

val ViewGroup.iterator: MutableIterator<View>
  get() = ChildViewIterator(this)

private class ChildViewIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {
  private var index = 0
  override fun hasNext() = index < viewGroup.childCount
  override fun next() = viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
  override fun remove() = viewGroup.removeViewAt(--index)
}
