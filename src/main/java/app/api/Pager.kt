package app.api

/** The same page payload as [ha.NestedData]. */
typealias Pager<T> = ha.NestedData<T>
