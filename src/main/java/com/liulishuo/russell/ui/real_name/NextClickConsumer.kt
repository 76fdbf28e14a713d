/*
 * Handles a click on a login type button. It logs click_<type name>_button, then runs the type's
 * action when the policy box is ticked. When the box is unticked, it stops if the fragment is
 * detached or its state is saved; otherwise it proceeds only for types that containsNextType
 * accepts, and shows a reminder toast for the rest.
 */
package com.liulishuo.russell.ui.real_name

import android.widget.CheckBox
import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.Tracker
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

internal class NextClickConsumer(
    private val factory: NextButtonFactory,
    private val eulaCb: CheckBox,
    private val huaweiClicked: PublishSubject<Unit>,
    private val type : Login.NextType
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        factory.owner.fragment.tracker.action("click_${type.name}_button")

        val policyChecked = eulaCb.isChecked

        when {
            !policyChecked -> run {
                when {
                    !factory.owner.fragment.isAdded -> return@run
                    factory.owner.fragment.isStateSaved -> return@run
                }

                when {
                    factory.owner.fragment.containsNextType(type) -> invoke(type)
                    else -> factory.owner.fragment.context?.toast(R.string.rs_read_and_confirm_policy)
                }
            }
            else -> invoke(type)
        }
    }

    /**
     * Calls the NextType with the fragment and a callback that emits into huaweiClicked.
     */
    operator fun invoke(type : Login.NextType) = type(factory.owner.fragment) { huaweiClicked.onNext(Unit) }
}
