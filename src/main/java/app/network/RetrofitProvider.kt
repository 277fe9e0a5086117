package app.network

import retrofit2.Retrofit

/**
 * Supplies a Retrofit instance; ServiceCache holds these keyed by int.
 */
interface RetrofitProvider {
  fun getRetrofit(): Retrofit
}
