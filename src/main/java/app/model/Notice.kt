/*
 * Gson model of a notice holding a nullable title and content.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Notice {
    @SerializedName("title")
    val title: String? = null
    @SerializedName("content")
    val content: String? = null
}
