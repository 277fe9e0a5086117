/*
 * Gson model holding an SMS count, 0 when the key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

class SmsQuota {
    @SerializedName("smsCount")
    val smsCount: Int = 0
}
