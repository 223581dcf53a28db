/*
 * Failure singleton with no data, produced for server exception ordinal 8.
 */
package app.network

object ResultCase15 : NetworkResponse.Failure
