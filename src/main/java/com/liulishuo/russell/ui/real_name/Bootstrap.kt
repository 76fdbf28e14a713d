/*
 * Builds the shell shared by the real-name pages: a vertical root with a fixed-height title bar
 * above a content column that the caller fills through configure. The bootstrap overloads turn a
 * string resource or an enabled flag into the nullable title and back callback, then use the
 * default arrow icon. container builds an untitled page and may wrap it in a given scroll view.
 */
package com.liulishuo.russell.ui.real_name

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.liulishuo.russell.ui.R

// Builds a vertical page with a 44dp title bar (optional back icon and title) above a padded content area.
fun LayoutInflater.bootstrapWithBackButtonRes(
    title: String?,
    @DrawableRes backIcon: Int,
    backButton: (() -> Unit)?,
    configure: LinearLayout.() -> Unit
): View {
    val dimensions = context.resources.dimensions
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
    val titleBar = RelativeLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dimensions.dp(44.0f).toInt()
        )
    }
    root.addView(titleBar)
    // The fixed id lets the title bar be looked up by R.id.rs_real_name_title_bar.
    titleBar.id = R.id.rs_real_name_title_bar

    backButton?.let { backButton ->
        titleBar.addView(ImageView(context).apply {
            setImageResource(backIcon)
            // The icon is 18dp square with 1dp padding and sits 10dp from the left, so it covers
            // the first 28dp of the bar.
            layoutParams = RelativeLayout.LayoutParams(dimensions.dp(18.0f).toInt(), dimensions.dp(18.0f).toInt()).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                leftMargin = dimensions.dp(10.0f).toInt()
            }
            setPadding(dimensions.dp(1.0f).toInt(), dimensions.dp(1.0f).toInt(), dimensions.dp(1.0f).toInt(), dimensions.dp(1.0f).toInt())
            setOnClickListener { backButton() }
        })
    }

    title?.let { title ->
        titleBar.addView((LayoutInflater.from(context).inflate(R.layout.layout_real_name_title, titleBar, false) as TextView).apply {
            setText(title, TextView.BufferType.NORMAL)
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                // The equal 34dp margins keep the centered title clear of the back icon's 28dp,
                // leaving a 6dp gap, and keep it centered.
                leftMargin = dimensions.dp(34.0f).toInt()
                rightMargin = dimensions.dp(34.0f).toInt()
            }
            setTextColor(dimensions.getColor(R.color.russell_black))
        })
    }
    val content = LinearLayout(context).apply {
        // Only horizontal padding is applied; the top and bottom are 0.
        val padding = dimensions.getDimensionPixelSize(R.dimen.rs_real_name_padding)
        orientation = LinearLayout.VERTICAL
        setPadding(padding, 0, padding, 0)
    }
    root.addView(content)
    // configure runs with the content column as its receiver after the column is attached to root,
    // so anything it adds lands below the title bar.
    content.configure()
    return root
}

fun LayoutInflater.bootstrap(
    @StringRes title: Int?,
    backButtonEnabled: Boolean,
    backButton: () -> Any,
    configure: LinearLayout.() -> Unit
): View = bootstrap(
    title = title?.let { context.getString(it) },
    backButton = if (backButtonEnabled) { { backButton() } } else null,
    configure = configure
)


internal fun LayoutInflater.bootstrap(
    title: String?,
    backButton: (() -> Unit)?,
    configure: LinearLayout.() -> Unit
): View = bootstrapWithBackButtonRes(title, R.drawable.rs_real_name_arrow_back, backButton, configure)

/**
 * The untitled page of PhoneNumberFragment's config screens, put into [scrollView] when one is
 * given; the back icon shows only when [shouldBackButton] is set.
 */
internal fun LayoutInflater.container(
    scrollView: ViewGroup?,
    shouldBackButton: Boolean,
    onBackButtonClicked: () -> Unit,
    configure: LinearLayout.() -> Unit
): View {
    // takeIf yields null when shouldBackButton is false, so no icon is added. The null as String?
    // cast picks the String overload over the @StringRes Int? one.
    val page = bootstrap(null as String?, onBackButtonClicked.takeIf { shouldBackButton }, configure)
    // When a scroll view is given, the page becomes its child and the scroll view itself is
    // returned.
    return scrollView?.apply { addView(page) } ?: page
}
