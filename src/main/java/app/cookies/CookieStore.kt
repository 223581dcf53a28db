package app.cookies

/** The HTTP client's cookie jar, as the session interceptor names it. */
typealias CookieStore = app.network.CookieJarAdapter
