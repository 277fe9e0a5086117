/*
 * Builds one Retrofit instance at construction from a Config. It uses an OkHttp client with
 * timeouts in seconds, the caller's interceptors followed by a body-level logging interceptor,
 * RxJava3 call adapters and Gson conversion. The Config must be complete before construction,
 * because later changes are not copied into the built client.
 */
package app.network

import com.google.gson.Gson
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHolder(
  val config: Config
) : RetrofitProvider {

  /**
   * The three timeouts are in seconds and default to 15.
   */
  class Config(val baseUrl: String) {
    val interceptors = ArrayList<Interceptor>()
    @JvmField
    var connectTimeout = 15L
    @JvmField
    var readTimeout = 15L
    @JvmField
    var writeTimeout = 15L
  }

  @JvmField
  val retrofit: Retrofit

  init {
    val interceptor = HttpLoggingInterceptor(NetworkLogger.logger).apply {
      level = HttpLoggingInterceptor.Level.BODY
    }

    val builder = OkHttpClient.Builder()
    val unit = TimeUnit.SECONDS
    builder.connectTimeout(config.connectTimeout, unit)
    builder.readTimeout(config.readTimeout, unit)
    builder.writeTimeout(config.writeTimeout, unit)

    for (interceptor in config.interceptors) {
      builder.addInterceptor(interceptor)
    }
    // The logging interceptor is added last, so it logs requests after the caller's interceptors
    // have changed them.
    builder.addInterceptor(interceptor)
    val client = builder.build()

    val baseUrl = config.baseUrl
    Objects.requireNonNull(baseUrl, "baseUrl == null")
    val url = baseUrl.toHttpUrl()
    // The base URL must end with a slash (last path segment empty)
    val pathSegments = url.pathSegments
    if ("" != pathSegments[pathSegments.size - 1]) {
      throw IllegalArgumentException("baseUrl must end in /: $url")
    }
    val gson = Gson()
    retrofit = Retrofit.Builder()
      .client(client)
      .baseUrl(url)
      .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
      .addConverterFactory(GsonConverterFactory.create(gson))
      .build()
  }


  override fun getRetrofit() = retrofit
  override fun toString(): String =
    "${RetrofitHolder::class.java.simpleName}，baseUrl: ${config.baseUrl}"
}
