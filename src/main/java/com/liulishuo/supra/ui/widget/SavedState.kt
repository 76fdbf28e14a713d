/*
 * Parcelable view state that carries one integer alongside the parent view's saved state.
 * writeToParcel writes the super state first and the integer after it. The parcel constructor
 * reads them back in that same order, so the two must stay in step. CREATOR lets the framework
 * rebuild the state, passing a class loader when one is supplied.
 */
package com.liulishuo.supra.ui.widget

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

class SavedState : AbsSavedState {

    /**
     * Stays 0 when built from a super state alone, until the owning view sets it.
     */
    var savedValue: Int = 0


    constructor(superState: Parcelable) : super(superState)

    constructor(parcel: Parcel, classLoader: ClassLoader?) : super(parcel, classLoader) {
        savedValue = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(savedValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> =
            object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel, null)
                }

                override fun createFromParcel(parcel: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(parcel, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
