package app.presenter

/**
 * Shows and hides a screen's loading state. Also known as app.view.Presenter and
 * ui.ProductTradePresenter.
 */
interface Presenter {
    fun showLoading()

    fun hideLoading()
}
