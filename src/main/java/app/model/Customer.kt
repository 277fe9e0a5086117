/*
 * Customer data that Gson builds from JSON and that Android can carry between components as a
 * Parcelable. writeToParcel and the Parcel constructor must list the eight strings in the same
 * order, because a Parcel holds values by position only: swapping two lines on one side silently
 * moves data into the wrong property.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class Customer(
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("customerStatus") val customerStatus: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("idCard") val idCard: String? = null,
        @SerializedName("token") val token: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("registerDate") val registerDate: String? = null,
        @SerializedName("customerAddress") val customerAddress: String? = null
) : Parcelable {
    /**
     * Reads in constructor order; a null written by writeString comes back as null, so every
     * property may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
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
            writeString(phone)
            writeString(customerStatus)
            writeString(name)
            writeString(idCard)
            writeString(token)
            writeString(id)
            writeString(registerDate)
            writeString(customerAddress)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class CustomerCreator: Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * CREATOR is the static field Android's Parcelable machinery looks up; it forwards to the
     * private creator.
     */
    companion object CREATOR: Creator<Customer> by CustomerCreator()
}
