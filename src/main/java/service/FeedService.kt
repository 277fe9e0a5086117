package service

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The customer's notices.
 */
interface FeedService {

    /** Marks every notice of this phone as read. */
    @FormUrlEncoded
    @POST("notice/read")
    fun fetchNotices(@Field("phone") phone: String): Observable<ResponseBody>

    /** The body's data is a page of messages; each message's content is a notice as JSON. */
    @GET("notice/list")
    fun fetchNoticePage(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("phone") phone: String
    ): Observable<ResponseBody>

    /** The body's data is {"smsCount": n}, the number of unread notices. */
    @GET("notice/unreadCount")
    fun getUnreadCount(@Query("phone") phone: String): Observable<ResponseBody>
}
