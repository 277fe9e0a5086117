package app.api.mapper

import app.api.ApiResponse
import app.model.Customer
import vb.c_2

object UserMapper : c_2<ApiResponse<Customer>, Customer?> {
    override fun a(o: ApiResponse<Customer>): Customer? {
        // A missing body passes through as null instead of throwing.
        return o.body
    }
}
