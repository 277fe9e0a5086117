/*
 * Unwraps a Reservation pager response to its own items list, with no copy. A missing body throws.
 */
package app.api.mapper

import app.api.ApiResponse
import app.api.Pager
import app.model.Reservation
import io.reactivex.rxjava3.functions.Function

object ListBodyMapper : Function<ApiResponse<Pager<Reservation>>, MutableList<Reservation>> {
    override fun apply(o: ApiResponse<Pager<Reservation>>): MutableList<Reservation> {
        return o.body!!.items
    }
}
