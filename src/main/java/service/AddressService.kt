/*
 * Retrofit declarations for the customer endpoints. Each call returns the raw response body as an
 * RxJava Observable, left for the caller to parse. getCustomer and getAddress hit the same path
 * with the same query.
 */
package service

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The signed-in customer's own data: profile with address, address change and QR code.
 */
interface AddressService {

    /** The body's data is the customer. */
    @GET("customer/info")
    fun getCustomer(@Query("userId") userId: String): Observable<ResponseBody>

    /** The same customer record, read by the personal-info screen for its address. */
    @GET("customer/info")
    fun getAddress(@Query("userId") userId: String): Observable<ResponseBody>

    /**
     * Sends the user id and the address as form fields; the answer comes back unparsed, like every
     * other call here.
     */
    @FormUrlEncoded
    @POST("customer/address")
    fun submitAddress(@Field("userId") userId: String, @Field("address") address: String): Observable<ResponseBody>

    /** The body's data is a PNG image of the customer's QR code, Base64-encoded. */
    @GET("customer/qrCode")
    fun getQrCode(@Query("userId") userId: String): Observable<ResponseBody>
}
