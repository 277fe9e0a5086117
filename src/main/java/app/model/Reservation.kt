/*
 * Reservation record parsed from JSON by Gson and passed as a Parcelable, embedding a Product and
 * a PromotionInfo. status is the only mutable property. Nullable non-string values are prefixed by
 * an int flag, 1 before the value or 0 alone, and the Parcel constructor mirrors writeToParcel's
 * order exactly.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class Reservation(
        @SerializedName("promotionName") val promotionName: String? = null,
        @SerializedName("promotionId") val promotionId: String? = null,
        @SerializedName("status") var status: Int? = null,
        @SerializedName("reservationDateTime") val reservationDateTime: String? = null,
        @SerializedName("singleReservationCount") val singleReservationCount: String? = null,
        @SerializedName("product") val product: Product? = null,
        @SerializedName("corporateName") val corporateName: String? = null,
        @SerializedName("deliveryStartTime") val deliveryStartTime: String? = null,
        @SerializedName("deliveryEndTime") val deliveryEndTime: String? = null,
        @SerializedName("promotionInfo") val promotionInfo: PromotionInfo? = null
) : Parcelable {
    /**
     * Trace for status 3, no product, no promotion info: two strings, 1, 3, two strings, 0, three
     * strings, 0; each 0 flag makes the reader skip the nested object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else PromotionInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(promotionName)
            writeString(promotionId)
            // status is a var, so Kotlin cannot smart-cast it after the check and needs !!.
            if (status != null) {
                writeInt(1)
                writeInt(status!!)
            } else {
                writeInt(0)
            }
            writeString(reservationDateTime)
            writeString(singleReservationCount)
            // writeToParcel returns Unit, which is non-null, so the elvis branch runs only when
            // product is null.
            product?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            }?: writeInt(0)
            writeString(corporateName)
            writeString(deliveryStartTime)
            writeString(deliveryEndTime)
            // Same flag pattern as product; PromotionInfo then writes its single string.
            promotionInfo?.let {
                writeInt(1)
                it.writeToParcel(out, flags)
            }?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class ReservationCreator: Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            return Reservation(parcel)
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Creator<Reservation> by ReservationCreator()
}
