/*
 * Exposes a Koin instance; KoinAccess returns koinApplication, or throws when it is null.
 */
package app.koin

import app.common.koinApplication
import app.core.Koin

interface KoinContainer {
    fun getKoinApplication(): Koin

    object KoinAccess {
        fun getKoinOrThrow() = koinApplication ?: error("KoinApplication has not been started")
    }
}
