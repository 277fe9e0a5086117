/*
 * Product data parsed from JSON by Gson and passed between Android components as a Parcelable,
 * also written inline inside PromotionItem and Reservation parcels. The nine properties are
 * written and read as strings in one fixed order; price and coordinates stay strings, so no number
 * parsing happens here.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class Product(
        @SerializedName("coverUrl") val coverUrl: String? = null,
        @SerializedName("productSpecifications") val productSpecifications: String? = null,
        @SerializedName("price") val price: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("locationDesc") val locationDesc: String? = null,
        @SerializedName("productUnit") val productUnit: String? = null,
        @SerializedName("longitude") val longitude: String? = null,
        @SerializedName("latitude") val latitude: String? = null
) : Parcelable {
    /**
     * Must consume exactly nine strings in writeToParcel's order, since enclosing parcels continue
     * reading right after this product.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * A null property is written as a null string, which readString returns as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(coverUrl)
            writeString(productSpecifications)
            writeString(price)
            writeString(name)
            writeString(id)
            writeString(locationDesc)
            writeString(productUnit)
            writeString(longitude)
            writeString(latitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class ProductCreator: Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * Yields size empty slots, e.g. size 3 gives [null, null, null].
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Creator<Product> by ProductCreator()
}
