/*
 * Dialog that shows the check-in calendar given at construction. onCreate inflates the binding,
 * sets up the grid and buttons, then fills the calendar; bindCalendar writes to the binding, so it
 * must come after inflation. show stores today's date in user storage, and onStop runs
 * dismissCallback. tvReceiveGoldCoin tracks the click, invokes onPayClick and dismisses;
 * tvVipGetGoldCoin tracks the click and routes to a resolved purchase URI.
 */
package com.liulishuo.supra.map.clockin

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.extension.toStyledText
import com.liulishuo.supra.center.storage.UserStorage
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.date.DatePatternFormatter
import com.liulishuo.supra.map.R
import com.liulishuo.supra.map.binding.ClockInDialogBinding
import com.liulishuo.supra.provider.router.routeTo
import com.liulishuo.supra.ui.dialog.BaseAlertDialog
import com.liulishuo.supra.ui.util.dpToPxInt
import com.liulishuo.supra.ui.util.setSafeClickListener
import com.liulishuo.supra.ui.widget.decoration.GridDecoration
import java.util.Date

class GoldCoinClockInDialog(context: Context, themeResId: Int, private val clockInCalendar: ClockInCalendar) :
    BaseAlertDialog(context, themeResId), LifecycleObserver {

    private lateinit var viewBinding: ClockInDialogBinding

    private val adapter: ClockInAdapter = ClockInAdapter()
    /**
     * Set by bindCalendar and sent with the tracking event from the receive button.
     */
    private var durationDays = 0
    var onPayClick: (() -> Unit)? = null
    /** Runs once each time the dialog closes. */
    var dismissCallback: (() -> Unit)? = null

    private fun bindClickListeners() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        // Three columns, and FullRowSpanLookup makes the seventh cell fill its own row.
        gridLayoutManager.spanSizeLookup = FullRowSpanLookup()
        viewBinding.rvClockinDataList.run {
            layoutManager = gridLayoutManager
            adapter = this@GoldCoinClockInDialog.adapter
            addItemDecoration(
                GridDecoration.builder()
                    .spacing(9.dpToPxInt())
                    .includeEdge(false)
                    .build()
            )
        }
        viewBinding.tvReceiveGoldCoin.setSafeClickListener {
            SensorsAnalytics.trackEventWithPairs(
                "CoinPopupWindowClick",
                "login_days" to durationDays
            )
            onPayClick?.invoke()
            dismiss()
        }
        viewBinding.tvVipGetGoldCoin.setOnClickListener {
            SensorsAnalytics.trackEventWithPairs(
                "ClickShowPayPage",
                "is_supravip" to UserSession.isPremium(),
                "supra_pay_source" to "4"
            )
            // If the route cannot be resolved, uri is null and the click only records the tracking
            // event.
            val uri = AppConfig.getCurrentRoots().resolve("supra.purchase", mapOf("paySource" to "4"))
            if (uri != null) {
                uri.routeTo(viewBinding.tvVipGetGoldCoin.context)
            }
        }
    }

    private fun bindCalendar(clock: ClockInCalendar) {
        durationDays = clock.durationDays
        // The selected index is the day before the first unpunched entry; for example, punched
        // flags true, true, false give index 1. If the first entry is unpunched, or the list is
        // empty, it stays -1 and matches no position. A durationDays of 7 or more forces 6 on
        // every iteration, which overrides the first-unpunched rule.
        var index = -1
        var firstUnpunchedFound = false
        clock.punchInDurationAwards.forEachIndexed { i, clockInData ->
            if (!firstUnpunchedFound && !clockInData.punched) {
                firstUnpunchedFound = true
                index = i - 1
            }
            // from a full week on, the last day is the selected one
            if (clock.durationDays >= 7) {
                index = 6
            }
        }
        viewBinding.tvClockinDayNumber.text =
            AppContext.getFormattedString(R.string.map_continuously_login_day_number, clock.durationDays)
                .toStyledText()

        // setData ignores lists shorter than seven, and the adapter then keeps its previous state,
        // which starts out empty.
        adapter.setData(clock.punchInDurationAwards, index)

        SensorsAnalytics.trackEventWithPairs(
            "CoinPopupWindowShow",
            "login_days" to clock.durationDays
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ClockInDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindClickListeners()
        bindCalendar(clockInCalendar)
    }

    class FullRowSpanLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // Positions 6 and beyond take all three spans; with seven items this gives two rows of
            // three and a full-width last row.
            return if (position >= 6) {
                3
            } else {
                1
            }
        }
    }

    override fun show() {
        super.show()
        // Stored on every show, including repeated shows of the same instance.
        val today = Date().let { DatePatternFormatter.formatYearMonthDay(it) }
        UserStorage.putString("clock_in_date_key", today)
    }

    override fun onStop() {
        super.onStop()
        dismissCallback?.invoke()
    }

    companion object Factory {
        /**
         * onPayClick and dismissCallback stay null until they are assigned on the returned dialog.
         */
        fun create(context: Context, clockInCalendar: ClockInCalendar): GoldCoinClockInDialog =
            GoldCoinClockInDialog(context, R.style.AppCompatAlertDialogStyle, clockInCalendar)
    }

}
