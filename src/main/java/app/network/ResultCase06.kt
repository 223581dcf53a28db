/*
 * Failure singleton with no data, produced for server exception ordinal 17.
 */
package app.network

object ResultCase06 : NetworkResponse.Failure
