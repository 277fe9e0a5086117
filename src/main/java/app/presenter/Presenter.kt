/*
 * Two calls a screen puts around its work: showLoading before, hideLoading after.
 */
package app.presenter

/**
 * Shows and hides a screen's loading state. Also known as ui.ProductTradePresenter.
 */
interface Presenter {
    fun showLoading()

    fun hideLoading()
}
