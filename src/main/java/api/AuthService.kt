package api

/** The holder of the login service ([app.api.mapper.AuthServiceHolder]), as the account screens name it. */
typealias AuthService = app.api.mapper.AuthServiceHolder
