package app.view

/** The loading view of [app.presenter.ProductTradePresenterImpl]: the one loading dialog. */
typealias ProductTradeView = dialog.LoadingDialog
