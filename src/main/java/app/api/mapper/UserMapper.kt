package app.api.mapper

import app.api.ApiResponse
import app.model.Customer
import io.reactivex.rxjava3.functions.Function

object UserMapper : Function<ApiResponse<Customer>, Customer?> {
    override fun apply(o: ApiResponse<Customer>): Customer? {
        // A missing body passes through as null instead of throwing.
        return o.body
    }
}
