/*
 * Carries scoring metrics that can be exported as a map or as JSON with snake_case keys, or passed
 * through a Parcel. writeToParcel and ScorerMetricsCreator must write and read the fields in the
 * same order: success, the two version strings, then the three floats.
 */
package com.liulishuo.deepscorer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class ScorerMetrics(
    var success: Int = 0,
    var engineVersion: String = "",
    var resourceVersion: String = "",
    var latencyMsec: Float = 0F,
    var rtf: Float = 0F,
    var audioLengthMsec: Float = 0F

) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ScorerMetrics> = ScorerMetricsCreator()
    }

    fun asJson(): String {
        val json = JSONObject()
        // Each map entry becomes a JSON property; for example, latencyMsec 12.5 is written under
        // latency_msec.
        asMap().toList().forEach { (k, v) -> json.put(k, v) }
        return json.toString()
    }

    fun asMap() = mapOf(
        "success" to success,
        "engine_version" to engineVersion,
        "resource_version" to resourceVersion,
        "latency_msec" to latencyMsec,
        "rtf" to rtf,
        "audio_length_msec" to audioLengthMsec,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(success)
        dest.writeString(engineVersion)
        dest.writeString(resourceVersion)
        dest.writeFloat(latencyMsec)
        dest.writeFloat(rtf)
        dest.writeFloat(audioLengthMsec)
    }
}

class ScorerMetricsCreator : Parcelable.Creator<ScorerMetrics> {
    override fun createFromParcel(parcel: Parcel) = ScorerMetrics(
        success = parcel.readInt(),
        engineVersion = parcel.readString()!!,
        resourceVersion = parcel.readString()!!,
        latencyMsec = parcel.readFloat(),
        rtf = parcel.readFloat(),
        audioLengthMsec = parcel.readFloat()
    )

    override fun newArray(size: Int) = arrayOfNulls<ScorerMetrics>(size)
}
