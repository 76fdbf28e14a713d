/*
 * Builds one square icon button for a login type, adds it to the row followed by a spacer, and
 * wires its clicks to a NextClickConsumer. The clicks are throttled, and the subscription is added
 * to the owner's disposable, so it lasts only as long as that container.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

internal class NextButtonFactory(
    private val layout: LinearLayout,
    private val spacer: AddSpacer,
    val owner: LoginInvokeBlock,
    private val eulaCb: CheckBox,
    private val huaweiClicked: PublishSubject<Unit>
) : (Int, Login.NextType) -> View {
    override fun invoke(@DrawableRes icon: Int, next: Login.NextType): View {
        return ImageView(layout.context).apply {
            setImageResource(icon)

            // 44.17 dp is converted to pixels and rounded, and the result is used for both width
            // and height.
            val scale = context.resources.dimensions
            layoutParams = LinearLayout.LayoutParams(
                scale.dp(44.17f).roundToInt(),
                scale.dp(44.17f).roundToInt()
            )

            layout.addView(this)


            spacer.invoke()

            // throttleFirst keeps the first click in each 3-second window; for example, taps at 0
            // s and 1 s give one event.
            val click = this.clicks()
                .throttleFirst(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NextClickConsumer(this@NextButtonFactory, eulaCb, huaweiClicked, next))
            owner.disposable.add(click)
        }
    }
}
