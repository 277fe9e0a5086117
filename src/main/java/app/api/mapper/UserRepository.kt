package app.api.mapper

import app.api.ApiProxyFactory
import app.api.ApiResponse
import app.common.applySchedulers
import app.common.mapToDataRes
import android.graphics.Bitmap
import app.model.Customer
import app.support.KvStore
import io.reactivex.rxjava3.core.Observable
import service.AddressService
import io.reactivex.rxjava3.functions.Function

class UserRepository {
    val service = ApiProxyFactory.instance.create(AddressService::class.java)

    fun fetchUser(): Observable<Customer> {
        // Read on every call, not cached, so the latest stored id is used.
        val id = KvStore.instance.getString("user_id")
        val source = service.getCustomer(id)
        // The body is extracted before applySchedulers wraps the chain.
        val mapped = source.mapToDataRes(Customer::class.java).map(UserLookupMapper)
        return mapped.applySchedulers()
    }

    /**
     * The stored user's QR code image, sent by the server as Base64 PNG.
     */
    fun fetchQrCode(): Observable<Bitmap> =
        service.getQrCode(KvStore.getString2("user_id"))
            .mapToDataRes(String::class.java)
            .map(StringMapper)
            .map(Base64BitmapDecoder)
            .applySchedulers()

    /**
     * A missing body is an error (Rx allows no null item).
     */
    object UserLookupMapper : Function<ApiResponse<Customer>, Customer> {
        override fun apply(o: ApiResponse<Customer>): Customer {
            return o.body!!
        }
    }
}
