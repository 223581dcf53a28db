/*
 * Failure singleton with no data, produced for server exception ordinal 2.
 */
package app.network

object ResultCase11 : NetworkResponse.Failure
