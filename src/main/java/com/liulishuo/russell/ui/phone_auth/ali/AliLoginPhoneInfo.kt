/*
 * Holds the four nullable strings of a LoginPhoneInfo in a Parcelable form so they can travel in a
 * Bundle or Intent. writeToParcel writes the fields in declaration order, and CREATOR reads them
 * back in the same order.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.os.Parcel
import android.os.Parcelable

data class AliLoginPhoneInfo(
        val phoneNumber: String?,
        val vendor: String?,
        val protocolName: String?,
        val protocolUrl: String?
) : Parcelable {
  /**
   * The fields are copied one by one from the LoginPhoneInfo.
   */
  constructor(ext: LoginPhoneInfo) : this(
          ext.phoneNumber,
          ext.vendor,
          ext.protocolName,
          ext.protocolUrl
  )

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AliLoginPhoneInfo> {
      // The reads must match the write order in writeToParcel. Swapping either side would put
      // values into the wrong fields.
      override fun createFromParcel(parcel: Parcel) = AliLoginPhoneInfo(
              parcel.readString(),
              parcel.readString(),
              parcel.readString(),
              parcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<AliLoginPhoneInfo>(size)
    }
  }

  /**
   * Returning 0 marks that the parcel carries no file descriptors.
   */
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(phoneNumber)
    parcel.writeString(vendor)
    parcel.writeString(protocolName)
    parcel.writeString(protocolUrl)
  }
}
