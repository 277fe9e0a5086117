/*
 * Handles confirmation of account cancellation. It calls the presenter's cancelAccount API with
 * the phone number stored at login and hands the result to CancelAccountObserver.
 */
package app.ui.listeners

import android.content.DialogInterface
import androidx.lifecycle.Lifecycle
import app.common.applySchedulers
import app.common.mapToDataRes
import app.support.KvStore
import autodispose2.androidx.lifecycle.autoDispose
import com.meldaza.android.page.user.AccountManagerActivity

class CancelAccountClick(private val activity: AccountManagerActivity) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        // The request is disposed at ON_DESTROY, so if the activity is destroyed first,
        // CancelAccountObserver never runs.
        activity.presenter.api.cancelAccount(KvStore.instance.getString("phone"))
                .applySchedulers()
                .mapToDataRes()
                .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
                .subscribe(CancelAccountObserver(activity))
    }
}
