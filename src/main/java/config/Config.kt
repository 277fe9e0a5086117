/*
 * Gson fills these fields from the settings JSON; a key missing from it leaves its field null.
 */
package config

import com.google.gson.annotations.SerializedName

/**
 * The app settings the server sends: the newest release.
 */
class Config {
    @SerializedName("versionCode")
    var versionCode: String? = null

    @SerializedName("versionName")
    var versionName: String? = null

    @SerializedName("description")
    var description: String? = null
}
