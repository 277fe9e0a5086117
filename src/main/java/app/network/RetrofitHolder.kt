package app.network

import com.google.gson.Gson
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import jd.v_2
import jd.w_2
import jd.z_2
import te.b0_2
import te.e_2
import te.q_2
import te.u_2

class RetrofitHolder(
  val config: Config
) : RetrofitProvider {

  /**
   * Timeouts are in seconds, 15 by default; init reads them once, so set fields before
   * constructing RetrofitHolder.
   */
  class Config(val baseUrl: String) {
    val interceptors = ArrayList<w_2>()
    @JvmField
    var connectTimeout = 15L
    @JvmField
    var readTimeout = 15L
    @JvmField
    var writeTimeout = 15L
  }

  @JvmField
  val retrofit: b0_2

  init {
    val interceptor = vd.a_2(NetworkLogger.logger).apply {
      c = vd.a_2.a_3.BODY
    }

    val builder = z_2.a_2()
    val unit = TimeUnit.SECONDS
    builder.x = kd.b_2.c("timeout", config.connectTimeout, unit)
    builder.y = kd.b_2.c("timeout", config.readTimeout, unit)
    builder.a(config.writeTimeout, unit)

    // Caller interceptors go in first; the body logger is always appended last.
    for (interceptor in config.interceptors) {
      builder.c.add(interceptor)
    }
    builder.c.add(interceptor)
    val client = z_2(builder)

    val platform = u_2.c
    val converterFactories = ArrayList<Any>()
    val callAdapterFactories = ArrayList<te.c_2.a_2>()
    val baseUrl = config.baseUrl
    Objects.requireNonNull(baseUrl, "baseUrl == null")
    val urlBuilder = v_2.a_2()
    urlBuilder.e(null, baseUrl)
    val url = urlBuilder.b()
    // The base URL must end with a slash (last path segment empty)
    val pathSegments = url.f
    // For example, a base ending in /api/ passes, while one ending in /api is rejected.
    if ("" != pathSegments[pathSegments.size - 1]) {
      throw IllegalArgumentException("baseUrl must end in /: $url")
    }
    // Added before the defaults, so it is consulted first.
    callAdapterFactories.add(ue.g_2(null, true))
    val gson = Gson()
    converterFactories.add(ve.a_2(gson))
    val executor = platform.a()
    val allCallAdapterFactories = ArrayList(callAdapterFactories)
    val defaultCallAdapterFactory = te.g_2(executor)
    // e_2.a is added only when platform.a is true, ahead of the default factory.
    allCallAdapterFactories.addAll(
      if (platform.a) Arrays.asList<te.c_2.a_2>(e_2.a, defaultCallAdapterFactory)
      else Collections.singletonList(defaultCallAdapterFactory)
    )
    // Exact capacity: Gson plus the built-in converter, plus one when platform.a is set, e.g. 3.
    val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + (if (platform.a) 1 else 0))
    // The built-in converter is consulted before Gson, and the platform-only one comes last.
    allConverterFactories.add(te.a_2())
    allConverterFactories.addAll(converterFactories)
    allConverterFactories.addAll(if (platform.a) Collections.singletonList(q_2.a) else Collections.emptyList())
    retrofit = b0_2(
      client,
      url,
      Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
      Collections.unmodifiableList(allCallAdapterFactories),
      executor,
      false
    )

  }


  override fun getRetrofit() = retrofit
  override fun toString(): String =
    "${RetrofitHolder::class.java.simpleName}，baseUrl: ${config.baseUrl}"
}
