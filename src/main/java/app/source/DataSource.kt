/*
 * Marks whether data came from a cache or from the API.
 */
package app.source

enum class DataSource {

    CACHED,
    FROM_API
}
