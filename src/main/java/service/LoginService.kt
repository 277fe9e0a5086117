/*
 * Retrofit declarations for phone-based sign-in and account changes. Every request is a
 * form-encoded POST with the phone number as its key field, and nothing here holds state between
 * calls.
 */
package service

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sign-in and account requests. Every answer is the raw body; callers parse it with
 * mapToHomeData / mapToDataRes.
 */
interface LoginService {

    /**
     * Sends only the phone; the code the server sends to it is what login later takes as smsCode.
     */
    @FormUrlEncoded
    @POST("user/sendSms")
    fun sendSms(@Field("phone") phone: String): Observable<ResponseBody>

    /** The body's data is the customer, with the session token. */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("phone") phone: String, @Field("smsCode") smsCode: String): Observable<ResponseBody>

    /**
     * Sends the ID number and real name with the phone for the server to check; the answer is the
     * raw body.
     */
    @FormUrlEncoded
    @POST("user/verifyIdentity")
    fun verifyIdentity(
        @Field("phone") phone: String,
        @Field("identifyNo") identifyNo: String,
        @Field("realName") realName: String
    ): Observable<ResponseBody>

    /**
     * Sends the phone with the cid value so the server can pair them.
     */
    @FormUrlEncoded
    @POST("user/bindCid")
    fun bindCid(@Field("phone") phone: String, @Field("cid") cid: String): Observable<ResponseBody>

    /**
     * Like verifyIdentity, but with the field name instead of realName and an extra address field.
     */
    @FormUrlEncoded
    @POST("user/realNameAuth")
    fun realNameAuth(
        @Field("phone") phone: String,
        @Field("name") name: String,
        @Field("identifyNo") identifyNo: String,
        @Field("address") address: String
    ): Observable<ResponseBody>

    /**
     * Sends only the phone; callers read the raw body to see whether the server accepted it.
     */
    @FormUrlEncoded
    @POST("user/cancel")
    fun cancelAccount(@Field("phone") phone: String): Observable<ResponseBody>
}
