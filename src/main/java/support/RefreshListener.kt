/*
 * Each pull-to-refresh starts a new QR fetch from the activity's view model; its result is handled
 * by a QrCodeObserver bound to the same activity.
 */
package support

import androidx.lifecycle.Lifecycle
import app.ui.listeners.QrCodeObserver
import autodispose2.androidx.lifecycle.autoDispose
import com.meldaza.android.page.user.QRCodeActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * A pull on the QR screen loads the user's QR code image from the server into the screen.
 */
class RefreshListener(private val activity: QRCodeActivity) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // autoDispose ends the subscription at ON_DESTROY, so a fetch still running then no longer
        // reaches the destroyed screen.
        activity.viewModel.fetchQrCode()
            .autoDispose(activity, Lifecycle.Event.ON_DESTROY)
            .subscribe(QrCodeObserver(activity))
    }
}
