/*
 * Carries a picked word with a horizontal position and a top and bottom vertical coordinate, and
 * can travel as JSON or through an Android Parcel.
 */
package com.liulishuo.supra.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WordPickEvent(
  val x: Float,
  val topY: Float,
  val bottomY: Float,
  val word: String
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Fields are written in declaration order and createFromParcel reads them back in that same
   * order, so both sides must change together.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeFloat(x)
    out.writeFloat(topY)
    out.writeFloat(bottomY)
    out.writeString(word)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WordPickEvent> = object : Parcelable.Creator<WordPickEvent> {
      // The !! throws if the parcel held a null string for word.
      override fun createFromParcel(parcel: Parcel) =
          WordPickEvent(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<WordPickEvent>(size)
    }
  }
}
