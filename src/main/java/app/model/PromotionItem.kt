/*
 * Promotion listing parsed from JSON by Gson and passed as a Parcelable, embedding a Product and a
 * nullable status code. Nullable non-string values are written behind an int flag, 1 then the
 * value or 0 alone, and the Parcel constructor reads the flag first to decide whether the value
 * follows.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class PromotionItem(
        @SerializedName("product") val product: Product? = null,
        @SerializedName("promotionStatus") val promotionStatus: Int? = 0,
        @SerializedName("promotionName") val promotionName: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("corporateName") val corporateName: String? = null,
        @SerializedName("maxSuccessCount") val maxSuccessCount: String? = null,
        @SerializedName("singleReservationCount") val singleReservationCount: String? = null,
        @SerializedName("deliveryStartTime") val deliveryStartTime: String? = null,
        @SerializedName("deliveryEndTime") val deliveryEndTime: String? = null
) : Parcelable {
    /**
     * Arguments evaluate left to right, so flags and values are consumed in writeToParcel's order;
     * for a present product and status 2 the parcel holds 1, nine product strings, 1, 2, then
     * seven strings.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // product is a val, so the null check smart-casts it; the flag keeps a missing product
            // from shifting the reads that follow.
            if (product != null) {
                writeInt(1)
                product.writeToParcel(out, flags)
            } else {
                writeInt(0)
            }
            // A 0 flag writes no value, so the reader skips straight to the promotion name.
            if (promotionStatus != null) {
                writeInt(1)
                writeInt(promotionStatus)
            } else {
                writeInt(0)
            }
            writeString(promotionName)
            writeString(id)
            writeString(corporateName)
            writeString(maxSuccessCount)
            writeString(singleReservationCount)
            writeString(deliveryStartTime)
            writeString(deliveryEndTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class PromotionItemCreator: Parcelable.Creator<PromotionItem> {
        override fun createFromParcel(parcel: Parcel): PromotionItem {
            return PromotionItem(parcel)
        }

        override fun newArray(size: Int): Array<PromotionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Creator<PromotionItem> by PromotionItemCreator()
}
