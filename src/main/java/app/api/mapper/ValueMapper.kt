package app.api.mapper

import app.api.ApiResponse
import app.model.SmsQuota
import io.reactivex.rxjava3.functions.Function

object ValueMapper : Function<ApiResponse<SmsQuota>, Int> {
    override fun apply(o: ApiResponse<SmsQuota>): Int {
        // The body must be present; a missing smsCount counts as zero.
        return o.body!!.smsCount
    }
}
