package navigation

// The route table stands under this name where screens inject it (see ROUTES.md); Repository.kt is
// another version of it and is not built.
typealias Repository = app.actions.AppNavigator
