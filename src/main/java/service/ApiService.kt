package service

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * Content of the home tab.
 */
interface ApiService {

    /** The body's data is a page of articles; the home tab shows the first one to show. */
    @GET("home/articles")
    fun getHomeArticles(): Observable<ResponseBody>
}
