/*
 * Gson model of a bulletin holding a nullable title and content.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Bulletin {
    @SerializedName("title")
    val title: String? = null
    @SerializedName("content")
    val content: String? = null
}
