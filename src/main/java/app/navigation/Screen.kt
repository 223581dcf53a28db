/*
 * Navigation destination that is identified by a string key.
 */
package app.navigation

interface Screen {
    val key: String
}
