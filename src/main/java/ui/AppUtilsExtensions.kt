package ui

import api.ApiError

/** [AppUtils.toApiException] as an extension. */
fun Throwable.toApiException(): ApiError = AppUtils.toApiException(this)
