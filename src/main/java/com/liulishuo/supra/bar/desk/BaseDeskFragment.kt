package com.liulishuo.supra.bar.desk

import androidx.lifecycle.ViewModelProvider

import com.liulishuo.supra.bar.BarLogger
import com.liulishuo.supra.bar.desk.viewmodel.DeskViewModel
import com.liulishuo.supra.center.base.BaseFragment

import kotlin.LazyThreadSafetyMode

open class BaseDeskFragment: BaseFragment {

  // Shared with the hosting activity so all desk fragments see the same state
  private val _viewModel by lazy(LazyThreadSafetyMode.NONE) {
    // requireActivity throws unless the fragment is attached, so the first access must come after
    // attach.
    ViewModelProvider(requireActivity()).get(DeskViewModel::class.java)
  }

  /**
   * Open so a subclass can return a different DeskViewModel.
   */
  protected open val viewModel: DeskViewModel get() = _viewModel

  constructor(fragmentLayoutId: Int) : super(fragmentLayoutId)

  override fun onDestroy() {
    super.onDestroy()
    BarLogger.log("BaseDeskFragment", "finish " + this)
  }

  /** Back pressed on the table (DeskActivity hands it here): the stage's own back, by default. */
  open fun onDeskReady() = onBackPressed()
}
