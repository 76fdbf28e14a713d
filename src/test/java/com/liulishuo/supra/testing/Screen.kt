package com.liulishuo.supra.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import java.io.File

/** What the windows on screen show: their texts, and a picture of them one above the other. */
object Screen {

  /** The root views of the windows on screen, bottom first (activities, then dialogs). */
  @Suppress("UNCHECKED_CAST")
  fun roots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
    return (views as List<View>).filter { it.isShown }
      .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
  }

  /** The texts of the visible text views of every window, in order. */
  fun texts(): List<String> = roots().flatMap { collect(it) }

  private fun collect(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
    else -> emptyList()
  }

  /** Draws every window into one picture the size of the largest and saves it as a PNG. */
  fun capture(file: File) {
    val roots = roots()
    val width = roots.maxOf { it.width }.coerceAtLeast(1)
    val height = roots.maxOf { it.height }.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    roots.forEach { root ->
      canvas.save()
      // A dialog's window sits at the bottom or centre of the screen, as its gravity says.
      val location = IntArray(2).also { root.getLocationOnScreen(it) }
      canvas.translate(location[0].toFloat(), location[1].toFloat())
      root.draw(canvas)
      canvas.restore()
    }
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
