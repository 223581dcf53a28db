package results

// A dialog result listener, as the router registers it.
interface ResultListener : app.navigation.ResultListener
