/*
 * Failure singleton with no data, produced for server exception ordinal 16.
 */
package app.network

object ResultCase08 : NetworkResponse.Failure
