/*
 * Turns a stream of raw response bodies into typed results. Each body goes through ResponseMapper
 * with a Gson Type that is built once, when the extension is called, not for each emitted item. A
 * shortcut is also provided for the io and main-thread schedulers.
 */
@file:JvmName("RequestExtensionsKt")

package app.common

import com.google.gson.reflect.TypeToken
import ha.ApiResult
import ha.DataRes
import ha.NestedData
import ha.ResponseMapper
import java.lang.reflect.Type
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

@Suppress("NOTHING_TO_INLINE")
inline fun Observable<ResponseBody>.mapToHomeData() : Observable<ApiResult> {
    val type: Type = TypeToken.get(ApiResult::class.java).type
    return map(ResponseMapper<ApiResult>(type))
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> Observable<ResponseBody>.mapToDataRes(type: Class<T>) : Observable<DataRes<T>> {
    // getParameterized builds a runtime Type for DataRes<T>, for example DataRes<User> when type
    // is User::class.java. A plain class literal cannot carry that argument because of erasure.
    return map(
            ResponseMapper<DataRes<T>>(
                    TypeToken
                            .getParameterized(DataRes::class.java, type).type
            )
    )
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> Observable<ResponseBody>.mapToNestedDataRes(clazz: Class<T>) : Observable<DataRes<NestedData<T>>> {
    // The Type is nested two levels and built inside out. For clazz = Item, it is NestedData<Item>
    // first, then DataRes<NestedData<Item>>.
    return map(
            ResponseMapper<DataRes<NestedData<T>>>(
                    TypeToken
                            .getParameterized(
                                    DataRes::class.java,
                                    TypeToken
                                            .getParameterized(NestedData::class.java, clazz)
                                            .type
                            )
                            .type
            )
    )
}

/** The bare result of a call whose data the caller does not read (= [mapToHomeData]). */
fun Observable<ResponseBody>.mapToDataRes(): Observable<ApiResult> = mapToHomeData()

/** Runs the upstream on the io scheduler and delivers on the main thread ([SchedulerDefaults.applySchedulers]). */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = SchedulerDefaults.applySchedulers(this)
