/*
 * Failure singleton with no data, produced for server exception ordinal 10.
 */
package app.network

object ResultCase14 : NetworkResponse.Failure
