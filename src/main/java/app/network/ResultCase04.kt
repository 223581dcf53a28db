/*
 * Failure singleton with no data, produced for server exception ordinal 21.
 */
package app.network

object ResultCase04 : NetworkResponse.Failure
