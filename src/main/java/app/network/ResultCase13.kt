/*
 * Failure singleton with no data, produced for server exception ordinal 7.
 */
package app.network

object ResultCase13 : NetworkResponse.Failure
