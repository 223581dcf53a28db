/*
 * Models a service as active, pending or suspended with a price and options, or as unlimited or
 * disabled with neither.
 */
package app.tariff

import com.selralin.cylatix.core.models.responses.Option

sealed interface ServiceState {
    class Active(val price: Double, val options: List<Option>) : ServiceState
    object Unlimited : ServiceState
    class Pending(val price: Double, val options: List<Option>) : ServiceState
    class Suspended(val price: Double, val options: List<Option>) : ServiceState
    object Disabled : ServiceState
}
