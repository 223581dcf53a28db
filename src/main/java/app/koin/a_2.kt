package app.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** A Koin component; J() is its container. */
interface a_2 : KoinComponent {
    fun J(): Koin = getKoin()
}
