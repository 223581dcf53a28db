/*
 * Failure singleton with no data, produced for server exception ordinal 18.
 */
package app.network

object ResultCase07 : NetworkResponse.Failure
