/*
 * Failure singleton with no data, produced for server exception ordinal 9.
 */
package app.network

object ResultCase02 : NetworkResponse.Failure
