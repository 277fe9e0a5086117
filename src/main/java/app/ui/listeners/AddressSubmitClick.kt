/*
 * Submits the address typed into the dialog for the current user. The result goes to
 * AddressUpdatedObserver, which updates the personal page.
 */
package app.ui.listeners

import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import app.api.ApiProxyFactory
import app.common.applySchedulers
import app.common.mapToDataRes
import app.service.AddressService
import app.support.KvStore
import autodispose2.androidx.lifecycle.autoDispose
import com.meldaza.android.page.user.PersonalActivity

class AddressSubmitClick(private val activity: PersonalActivity) : (DialogInterface, String) -> Unit {

    override fun invoke(di: DialogInterface, text: String) {
        // The user id is read from KvStore under "user_id", which LoginSuccessObserver writes at
        // login. The subscription is disposed at ON_DESTROY, so a response that arrives after the
        // activity is destroyed never reaches the observer.
        ApiProxyFactory.instance.get(service = AddressService::class.java)
                .submitAddress(KvStore.instance.getString("user_id"), text)
                .applySchedulers()
                .mapToDataRes()
                .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe(AddressUpdatedObserver(activity, text))
    }
}
