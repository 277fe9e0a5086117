package app.api.mapper

import app.api.ApiResponse
import io.reactivex.rxjava3.functions.Function

object StringMapper : Function<ApiResponse<String>, String> {
    override fun apply(o: ApiResponse<String>): String {
        // A missing body is an error (Rx emits no null); an empty string passes through unchanged.
        return o.body!!
    }
}
