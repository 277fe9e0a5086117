package service

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * App settings served by the backend.
 */
interface ConfigService {

    /** The body's data describes the newest release: {"config": {versionCode, versionName, description}}. */
    @GET("config/version")
    fun getVersion(@Query("version") checkInfo: String): Observable<ResponseBody>
}
