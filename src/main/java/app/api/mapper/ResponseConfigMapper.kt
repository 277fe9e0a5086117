/*
 * Returns the body's data config, or a default Config when data or config is null. A null body
 * throws.
 */
package app.api.mapper

import app.api.ApiResponse
import config.Config
import config.ConfigResponse
import io.reactivex.rxjava3.functions.Function

object ResponseConfigMapper : Function<ApiResponse<ConfigResponse>, Config> {
    override fun apply(o: ApiResponse<ConfigResponse>): Config {
        return o.body!!.data?.config ?: Config()
    }
}
