/*
 * Holds RetrofitProviders keyed by int in a SparseArray, starting empty.
 */
package app.network

import android.util.SparseArray

class ServiceCache {
  val providers = SparseArray<RetrofitProvider>()


}
