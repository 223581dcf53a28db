/*
 * Failure singleton with no data, produced for server exception ordinal 1.
 */
package app.network

object ResultCase10 : NetworkResponse.Failure
