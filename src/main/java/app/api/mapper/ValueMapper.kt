package app.api.mapper

import app.api.ApiResponse
import app.model.SmsQuota
import vb.c_2

object ValueMapper : c_2<ApiResponse<SmsQuota>, Int?> {
    override fun a(o: ApiResponse<SmsQuota>): Int? {
        // The body must be present; a missing smsCount yields null, not zero.
        return o.body!!.smsCount
    }
}
