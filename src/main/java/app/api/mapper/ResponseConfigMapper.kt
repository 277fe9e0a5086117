package app.api.mapper

import app.api.ApiResponse
import config.Config
import config.ConfigResponse
import vb.c_2

object ResponseConfigMapper : c_2<ApiResponse<ConfigResponse>, Config> {
    override fun a(o: ApiResponse<ConfigResponse>): Config {
        // The body must be present; a missing data or config falls back to a default Config.
        return o.body!!.data?.config ?: Config()
    }
}
