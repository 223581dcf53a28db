/*
 * Failure singleton with no data, produced for server exception ordinal 4.
 */
package app.network

object ResultCase09 : NetworkResponse.Failure
