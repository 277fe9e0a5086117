package service

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Promotions and the customer's reservations of them. Pages count from 1.
 */
interface UserService {

    /** The body's data is a page: {"items": [promotion, ...], "total": n}. */
    @GET("promotion/list")
    fun getProducts(@Query("page") page: Int, @Query("size") size: Int): Observable<ResponseBody>

    /** The body's data is a page of the customer's reservations, newest first. */
    @GET("reservation/list")
    fun getTradeRecords(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("userId") userId: String
    ): Observable<ResponseBody>

    /** Answers code 1002 when the customer has no address yet. */
    @FormUrlEncoded
    @POST("reservation/start")
    fun startReservation(
        @Field("promotionId") promotionId: String,
        @Field("singleReservationCount") singleReservationCount: String,
        @Field("userId") userId: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String
    ): Observable<ResponseBody>
}
