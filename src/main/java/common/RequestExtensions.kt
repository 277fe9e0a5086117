/*
 * Forwards to app.common's request extensions, which are imported under other names so each body
 * calls them and not the same-named functions declared here. JvmName gives Java callers the class
 * CommonRequestExtensions.
 */
@file:JvmName("CommonRequestExtensions")

package common

import app.common.SchedulerDefaults
import ha.ApiResult
import ha.DataRes
import ha.NestedData
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import app.common.mapToDataRes as appMapToDataRes
import app.common.mapToHomeData as appMapToHomeData
import app.common.mapToNestedDataRes as appMapToNestedDataRes

// The request extensions of app/common/RequestExtensionsKt.kt, as some callers import them from package common.

fun Observable<ResponseBody>.mapToHomeData(): Observable<ApiResult> = appMapToHomeData()

fun <T> Observable<ResponseBody>.mapToDataRes(type: Class<T>): Observable<DataRes<T>> = appMapToDataRes(type)

/**
 * Without a type argument, this does the same as mapToHomeData and returns Observable<ApiResult>.
 */
fun Observable<ResponseBody>.mapToDataRes(): Observable<ApiResult> = appMapToHomeData()

fun <T> Observable<ResponseBody>.mapToNestedDataRes(clazz: Class<T>): Observable<DataRes<NestedData<T>>> =
    appMapToNestedDataRes(clazz)

/**
 * Leaves the choice of threads to SchedulerDefaults.applySchedulers.
 */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = SchedulerDefaults.applySchedulers(this)
