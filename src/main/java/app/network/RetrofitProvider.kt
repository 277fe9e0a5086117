package app.network

import te.b0_2

/**
 * Supplies a b0_2 instance; ServiceCache holds these keyed by int.
 */
interface RetrofitProvider {
  fun getRetrofit(): b0_2
}
