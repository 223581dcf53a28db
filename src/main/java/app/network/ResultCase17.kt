/*
 * Failure singleton with no data, produced for server exception ordinal 12.
 */
package app.network

object ResultCase17 : NetworkResponse.Failure
