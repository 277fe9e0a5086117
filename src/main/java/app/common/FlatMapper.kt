/*
 * One static method Java can call, which turns a stream of raw response bodies into typed
 * envelopes.
 */
package app.common

import ha.DataRes
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

object FlatMapper {
    /** Parses the server's answer into a [DataRes] of [clazz] (= [mapToDataRes]). */
    @JvmStatic
    fun <T> flatServerRes(source: Observable<ResponseBody>, clazz: Class<T>): Observable<DataRes<T>> =
        source.mapToDataRes(clazz)
}
