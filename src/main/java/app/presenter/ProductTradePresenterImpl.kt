/*
 * Both methods check isShowing first, so a repeated show or hide changes nothing.
 */
package app.presenter

import dialog.LoadingDialog

/**
 * The one [Presenter]: shows its loading dialog while a request or a location fix runs. Also
 * known as ui.ProductTradePresenterImpl.
 */
class ProductTradePresenterImpl(private val view: LoadingDialog) : Presenter {

    override fun showLoading() {
        if (!view.isShowing) view.show()
    }

    override fun hideLoading() {
        if (view.isShowing) view.dismiss()
    }
}
