package app.api.mapper

import app.api.ApiResponse
import vb.c_2

object StringMapper : c_2<ApiResponse<String>, String?> {
    override fun a(o: ApiResponse<String>): String? {
        // A missing body yields null; an empty string passes through unchanged.
        return o.body
    }
}
