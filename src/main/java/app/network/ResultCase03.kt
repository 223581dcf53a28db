/*
 * Failure singleton with no data, produced for server exception ordinal 19.
 */
package app.network

object ResultCase03 : NetworkResponse.Failure
