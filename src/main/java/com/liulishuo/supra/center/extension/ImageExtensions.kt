package com.liulishuo.supra.center.extension

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads the image at the url into this view; a null or empty url clears it. */
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
        return
    }
    Glide.with(this).load(url).into(this)
}

fun ImageView.displayImage(url: String?) = loadImage(url)

/** The image cropped to a circle. */
fun ImageView.loadCircleImage(url: String?) {
    if (url.isNullOrEmpty()) {
        loadImage(url)
        return
    }
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

/** A body shot keeps its whole height: fitted, not cropped. */
fun ImageView.loadBodyShot(url: String?) {
    if (url.isNullOrEmpty()) {
        loadImage(url)
        return
    }
    Glide.with(this).load(url).apply(RequestOptions.fitCenterTransform()).into(this)
}
