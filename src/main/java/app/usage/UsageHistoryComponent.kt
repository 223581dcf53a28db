/*
 * Carries the API repository that the usage-history paging source factory reads.
 */
package app.usage

import api.ApiRepository

class UsageHistoryComponent(
    val repository: ApiRepository
)
