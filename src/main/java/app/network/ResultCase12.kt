/*
 * Failure singleton with no data, produced for server exception ordinal 22.
 */
package app.network

object ResultCase12 : NetworkResponse.Failure
