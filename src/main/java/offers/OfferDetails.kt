/*
 * Groups an offer's name, notice, two untyped entry lists and five boolean flags into one value.
 */
package offers

data class OfferDetails(
    val tariffDataEntries: List<Any>,
    val extrasAndServicesEntries: List<Any>,
    val name: String,
    val notice: CharSequence,
    val canRestart: Boolean,
    val canDeactivate: Boolean,
    val canCancel: Boolean,
    val paygStatus: Boolean,
    val canSwitchOffer: Boolean,
)
