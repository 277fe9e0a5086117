/*
 * Gson's target for the whole answer; a missing data or config object leaves that field null.
 */
package config

import com.google.gson.annotations.SerializedName

/**
 * The payload of the settings request: `{"data": {"config": {...}}}`.
 */
class ConfigResponse {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("config")
        var config: Config? = null
    }
}
