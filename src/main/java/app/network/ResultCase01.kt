/*
 * Failure singleton with no data, produced for server exception ordinal 5.
 */
package app.network

object ResultCase01 : NetworkResponse.Failure
