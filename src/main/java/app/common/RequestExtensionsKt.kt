package app.common

import ha.ApiResult
import ha.DataRes
import ha.NestedData
import ha.ResponseMapper
import java.lang.reflect.Type
import jd.g0_2
import sb.g_2

@Suppress("NOTHING_TO_INLINE")
inline fun g_2<g0_2>.mapToHomeData() : g_2<ApiResult> {
    // The mapper needs the runtime Type, because ApiResult is fixed here rather than supplied by
    // the caller.
    val type: Type = m4.a_2.a(ApiResult::class.java).b
    return h(ResponseMapper<ApiResult>(type))
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> g_2<g0_2>.mapToDataRes(type: Class<T>) : g_2<DataRes<T>> {
    return h(
            ResponseMapper<DataRes<T>>(
                    m4.a_2
                            .a(DataRes::class.java, type).b
            )
    )
}

/**
 * The Type nests NestedData of clazz inside DataRes, matching the declared DataRes<NestedData<T>>
 * result.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> g_2<g0_2>.mapToNestedDataRes(clazz: Class<T>) : g_2<DataRes<NestedData<T>>> {
    return h(
            ResponseMapper<DataRes<NestedData<T>>>(
                    m4.a_2
                            .a(
                                    DataRes::class.java,
                                    m4.a_2
                                            .a(NestedData::class.java, clazz)
                                            .b
                            )
                            .b
            )
    )
}
