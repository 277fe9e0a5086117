/*
 * Gson model of one article: each property takes the JSON value under its @SerializedName key, and
 * an absent key leaves null, or 0 for status.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ArticleItem {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("summary")
    val summary: String? = null
    @SerializedName("icon")
    val icon: String? = null
    @SerializedName("content")
    val content: String? = null
    @SerializedName("type")
    val type: Int? = null
    @SerializedName("urls")
    val urls: String? = null
    @SerializedName("status")
    val status: Int = 0
}
