/*
 * Shows the fetched QR code bitmap. Both success and error call postNotifyRefreshLayout, so the
 * refresh layout is notified however the load ends.
 */
package app.ui.listeners

import android.graphics.Bitmap
import app.core.CommonUtils
import app.mvp.ErrorHandlingObserver
import com.meldaza.android.page.user.QRCodeActivity

class QrCodeObserver(private val activity: QRCodeActivity) : ErrorHandlingObserver<Bitmap>(null) {

  override fun onError(e: Throwable) {
    // The base error handling runs before the refresh layout is notified.
    super.onError(e)
    CommonUtils.postNotifyRefreshLayout(activity.binding.refreshLayout)
  }

  override fun onSuccess(t: Bitmap) {
    this.activity.binding.qrCode.setImageBitmap(t)
    CommonUtils.postNotifyRefreshLayout(activity.binding.refreshLayout)
  }
}
