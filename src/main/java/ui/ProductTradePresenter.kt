package ui

/** The one presenter interface, under the name that the trade screen imports. */
typealias ProductTradePresenter = app.presenter.Presenter

/** The one presenter implementation, under the name that the trade screen imports. */
typealias ProductTradePresenterImpl = app.presenter.ProductTradePresenterImpl
