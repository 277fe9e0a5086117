package app.api

/** The same envelope as [ha.DataRes]. */
typealias ApiResponse<T> = ha.DataRes<T>
