/*
 * Confirm handler that sends the name, identity number and address, together with the stored
 * phone, to the view model's realNameAuth API. The observer receives only the name and identity
 * number, because the address is not cached afterwards.
 */
package app.ui.listeners

import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import app.common.applySchedulers
import app.common.mapToDataRes
import app.support.KvStore
import autodispose2.androidx.lifecycle.autoDispose
import com.meldaza.android.page.user.RealNameAuthActivity

class RealNameSubmitClick(private val activity: RealNameAuthActivity,
                          private val name: String,
                          private val identifyNo: String,
                          private val address: String) : (DialogInterface) -> Unit {

  override fun invoke(it: DialogInterface) {
    val phone = KvStore.instance.getString("phone")
    // The request is disposed at ON_DESTROY, so a late response does not reach
    // RealNameAuthObserver after the page is destroyed.
    activity.viewModel.api.realNameAuth(phone, name, identifyNo, address)
        .applySchedulers()
        .mapToDataRes()
        .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
        .subscribe(RealNameAuthObserver(activity, name, identifyNo))
  }
}
