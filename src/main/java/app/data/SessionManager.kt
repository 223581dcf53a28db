package app.data

/** The session store, whose version counts the session cookies the server has set. */
typealias SessionManager = app.session.SessionStore
