/*
 * Builds the default verification-code screen: it inflates the screen's layout behind a back
 * button and wraps the prompt, input and next views in a VerificationCodeUiImpl.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.liulishuo.russell.ui.R

internal object DefaultView :
    ((VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> VerificationCodeFragment.VerificationCodeUi) {
  override fun invoke(
      fragment: VerificationCodeFragment,
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): VerificationCodeFragment.VerificationCodeUi {
    // The back button reports onFlowCancelled only when the host activity implements
    // VerificationCodeListener; otherwise the safe cast yields null and no listener is called.
    val view = inflater.bootstrapWithBackButtonRes(
        null,
        R.drawable.rs_real_name_arrow_back,
        {
          (fragment.activity as? VerificationCodeFragment.VerificationCodeListener)?.onFlowCancelled(fragment)
        }
    ) {
          // With a non-null root, inflate attaches the layout to this block's receiver.
          inflater.inflate(R.layout.fragment_real_name_verification_code, this)
        }
    // Each lookup expects its id in the inflated layout; findViewById returns null for a missing
    // id.
    return VerificationCodeFragment.VerificationCodeUi.VerificationCodeUiImpl(
        view,
        view.findViewById(R.id.rs_real_name_verification_code_prompt),
        view.findViewById(R.id.rs_real_name_verification_code_input),
        view.findViewById(R.id.rs_real_name_verification_code_next)
    )
  }
}
