package app.api.mapper

import app.api.ApiResponse
import app.model.Customer
import io.reactivex.rxjava3.functions.Function

object UserMapper : Function<ApiResponse<Customer>, Customer> {
    override fun apply(o: ApiResponse<Customer>): Customer {
        // A missing body is an error (Rx emits no null).
        return o.body!!
    }
}
