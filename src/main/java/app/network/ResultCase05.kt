/*
 * Failure singleton with no data, produced for server exception ordinal 3.
 */
package app.network

object ResultCase05 : NetworkResponse.Failure
