/*
 * Wraps the promotion end date-time as a string for JSON via Gson and for Parcel transfer, where
 * it nests inside a Reservation parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class PromotionInfo(
        @SerializedName("endDateTime") val endDateTime: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The single string is the whole payload; a null end date-time round-trips as null.
        out.writeString(endDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class PromotionInfoCreator: Parcelable.Creator<PromotionInfo> {
        override fun createFromParcel(parcel: Parcel): PromotionInfo {
            return PromotionInfo(parcel)
        }

        override fun newArray(size: Int): Array<PromotionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Creator<PromotionInfo> by PromotionInfoCreator()
}
