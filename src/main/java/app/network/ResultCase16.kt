/*
 * Failure singleton with no data, produced for server exception ordinal 13.
 */
package app.network

object ResultCase16 : NetworkResponse.Failure
