package app.view

/** The loading view of [app.presenter.ProductTradePresenterImpl]: the one loading dialog. */
typealias ProductTradeView = dialog.LoadingDialog

/** The one presenter interface, under the name that the observers import. */
typealias Presenter = app.presenter.Presenter
