package app.api.mapper

import app.api.ApiProxyFactory
import app.api.ApiResponse
import app.common.applySchedulers
import app.common.mapToDataRes
import app.model.Customer
import app.support.KvStore
import sb.g_2
import service.AddressService
import vb.c_2

class UserRepository {
    val service = ApiProxyFactory.instance.create(AddressService::class.java)

    fun fetchUser(): g_2<Customer?> {
        // Read on every call, not cached, so the latest stored id is used.
        val id = KvStore.instance.getString("user_id")
        val source = service.getCustomer(id)
        // The body is extracted before applySchedulers wraps the chain.
        val mapped = mapToDataRes(source, Customer::class.java).l(UserLookupMapper)
        return applySchedulers(mapped)
    }

    /**
     * A missing body becomes null rather than an error.
     */
    private object UserLookupMapper : c_2<ApiResponse<Customer?>, Customer?> {
        override fun a(o: ApiResponse<Customer?>): Customer? {
            return o.body
        }
    }
}
