package app.login.state

// The empty view model under the name its definition imports.
typealias EmptyViewModel = app.api.EmptyViewModel
