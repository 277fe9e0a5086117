/*
 * Carries a task message with three required strings between Android components as a Parcelable,
 * and renders itself as JSON when converted to a string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.support.GsonHolder

class TaskMessage(
        val msgId: String,
        val taskId: String,
        val payload: String
) : Parcelable {

    /**
     * Returns the JSON form from GsonHolder's Gson instead of the default object identity string.
     */
    override fun toString(): String {
        return GsonHolder.gson.toJson(this)
    }

    /**
     * Each !! throws NullPointerException if the parcel holds a null string, matching the non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(msgId)
            writeString(taskId)
            writeString(payload)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class TaskMessageCreator: Parcelable.Creator<TaskMessage> {
        override fun createFromParcel(parcel: Parcel): TaskMessage {
            return TaskMessage(parcel)
        }

        override fun newArray(size: Int): Array<TaskMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR: Creator<TaskMessage> by TaskMessageCreator()
}
