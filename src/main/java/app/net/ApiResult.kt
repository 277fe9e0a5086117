package app.net

/** The same envelope as [ha.ApiResult]. */
typealias ApiResult = ha.ApiResult
