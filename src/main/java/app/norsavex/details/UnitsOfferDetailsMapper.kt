/*
 * Builds the units-offer screen's UiState from the extras response and the screen parameters,
 * formatting every text through TextResolver. buildUiState picks between a loaded form, which
 * filters the response's available options down to at most two purchasable extras of the current
 * product type, and an empty form with no extras. Both forms share the remaining, limit and
 * renewal texts produced by three private helpers that switch on parameters.dataType or
 * parameters.offerStatus.
 */
package app.norsavex.details

import androidx.activity.q_2
import app.formatting.gigas
import app.formatting.minutes
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ExtrasResponse
import extra.units.AvailableExtraUnitsModel
import resources.TextResolver

class UnitsOfferDetailsMapper(
    private val extras: ExtrasResponse.Data?,
    private val parameters: UnitsOfferDetailsParameters,
    private val stringProvider: TextResolver
) {

    /**
     * Selects which UiState form buildUiState produces; neither case carries data.
     */
    sealed class OfferDetailsState {

        object LoadedState : OfferDetailsState()

        object EmptyState : OfferDetailsState()
    }

    /**
     * Both branches call getRemainingLimitText and getLimitText, so a product type missing there
     * throws IllegalStateException whichever state is passed.
     */
    fun buildUiState(state: OfferDetailsState): UnitsOfferDetailsViewModel.UiState {

        return when (state) {
            is OfferDetailsState.LoadedState -> {
                // This local shadows the constructor field; a null response or null options gives
                // a null list rather than an empty one.
                val extras = extras?.options

                // At most the first two matching options are offered
                val extrasOptionsList = extras?.availableOptions?.let {
                    it.filter {
                        // An option passes only with non-empty dependantOptionIds and a non-zero
                        // limit for the current type. For Voice with options A(voiceLimit 0),
                        // B(60, deps [5]), C(30, deps null), D(100, deps [2]) and E(20, deps [3]),
                        // A and C fail the filter and take(2) keeps B and D, dropping E. For
                        // DataEu, VoiceEu, SmsEu or VoiceAdditional no clause matches, so the list
                        // is empty.
                        !it.dependantOptionIds.isNullOrEmpty() && (((it.dataLimit != 0.0 && parameters.dataType == ProductType.Data) ||
                                (it.voiceLimit != 0.0 && parameters.dataType == ProductType.Voice) ||
                                (it.voiceOffNetLimit != 0.0 && parameters.dataType == ProductType.VoiceOffNet) ||
                                (it.smsLimit != 0.0 && parameters.dataType == ProductType.Sms)))
                    }.take(2).map {
                        AvailableExtraUnitsModel(
                            id = it.id,
                            dataAmount = when (parameters.dataType) {
                                ProductType.Data ->
                                    stringProvider.getFormattedText(
                                        R.string.extras_and_services_details_giga_left_text,
                                        it.dataLimit.gigas()
                                    )
                                ProductType.Voice ->
                                    stringProvider.getFormattedText(
                                        R.string.units_offer_details_min_left_text,
                                        it.voiceLimit.minutes()
                                    )
                                ProductType.VoiceOffNet ->
                                    stringProvider.getFormattedText(
                                        R.string.units_offer_details_min_left_text,
                                        it.voiceOffNetLimit.minutes()
                                    )
                                // toInt truncates, so an SMS limit of 50.9 shows as 50.
                                ProductType.Sms ->
                                    stringProvider.getFormattedText(
                                        R.string.units_offer_details_sms_left_text,
                                        it.smsLimit.toInt().toString()
                                    )
                                else -> ""
                            },
                            activationPrice = it.activationPrice,
                            monthlyPrice = it.monthlyPrice
                        )
                    }
                }

                // addText follows the product type; a type without its own add string gets an
                // empty string.
                UnitsOfferDetailsViewModel.UiState(
                    availableExtrasList = extrasOptionsList,
                    addText = when (parameters.dataType) {
                        ProductType.Voice -> stringProvider.getText(R.string.units_offer_details_add_minutes_text)
                        ProductType.VoiceOffNet -> stringProvider.getText(R.string.units_offer_details_add_minutes_text)
                        ProductType.Data -> stringProvider.getText(R.string.units_offer_details_add_data_text)
                        ProductType.Sms -> stringProvider.getText(R.string.units_offer_details_add_sms_text)
                        else -> ""
                    },
                    leftText = getRemainingLimitText(),
                    limitText = getLimitText(),
                    subtitleText = getRenewalText()
                )
            }
            is OfferDetailsState.EmptyState -> {

                UnitsOfferDetailsViewModel.UiState(
                    availableExtrasList = null,
                    addText = "",
                    leftText = getRemainingLimitText(),
                    limitText = getLimitText(),
                    subtitleText = getRenewalText()
                )
            }
        }
    }

    /**
     * Unlike the filter, this covers the EU and VoiceAdditional types too, grouping them into
     * three strings; for example, DataEu uses the giga-left string with parameters.dataLeft. Any
     * other type throws.
     */
    private fun getRemainingLimitText(): String {
        return when (parameters.dataType) {
            ProductType.Data, ProductType.DataEu -> stringProvider.getFormattedText(
                R.string.units_offer_details_giga_left_text,
                parameters.dataLeft.gigas()
            )
            ProductType.Voice, ProductType.VoiceEu,
            ProductType.VoiceOffNet, ProductType.VoiceAdditional -> stringProvider.getFormattedText(
                R.string.units_offer_details_min_left_text,
                parameters.dataLeft.minutes()
            )
            // Fractional SMS counts are cut by toInt, e.g. 3.8 becomes 3.
            ProductType.Sms, ProductType.SmsEu -> stringProvider.getFormattedText(
                R.string.units_offer_details_sms_left_text,
                parameters.dataLeft.toInt().toString()
            )
            else -> throw IllegalStateException("There is no such data type")
        }
    }

    /**
     * Each of the eight supported types has its own limit string, and every other type throws.
     */
    private fun getLimitText(): String {
        return when (parameters.dataType) {
            ProductType.Data -> stringProvider.getFormattedText(
                R.string.units_offer_details_giga_limit_text,
                parameters.dataLimit.gigas()
            )
            ProductType.DataEu -> stringProvider.getFormattedText(
                R.string.units_offer_details_giga_eu_limit_text,
                parameters.dataLimit.gigas()
            )
            ProductType.Voice -> stringProvider.getFormattedText(
                R.string.units_offer_details_min_1mobile_limit_text,
                parameters.dataLimit.minutes()
            )
            ProductType.VoiceEu -> stringProvider.getFormattedText(
                R.string.units_offer_details_min_eu_limit_text,
                parameters.dataLimit.minutes()
            )
            ProductType.VoiceOffNet -> stringProvider.getFormattedText(
                R.string.units_offer_details_min_local_operators_limit_text,
                parameters.dataLimit.minutes()
            )
            ProductType.VoiceAdditional -> stringProvider.getFormattedText(
                R.string.units_offer_details_min_international_limit_text,
                parameters.dataLimit.minutes()
            )
            ProductType.Sms -> stringProvider.getFormattedText(
                R.string.units_offer_details_sms_limit_text,
                parameters.dataLimit.toInt().toString()
            )
            ProductType.SmsEu -> stringProvider.getFormattedText(
                R.string.units_offer_details_sms_eu_limit_text,
                parameters.dataLimit.toInt().toString()
            )
            else -> throw IllegalStateException("There is no such data type")
        }
    }

    /**
     * Cancelled offers get the option-deleted text and every other status the next-renewal text;
     * both pass endDate through q_2.G, or null when endDate is null.
     */
    private fun getRenewalText(): String {
        return when (parameters.offerStatus) {
            SubscriptionStatus.Cancelled -> stringProvider.getFormattedText(
                R.string.extras_and_services_details_option_deleted_text,
                parameters.endDate?.let { q_2.G(it) }
            )

            else -> stringProvider.getFormattedText(
                R.string.units_offer_details_next_renewal_text,
                parameters.endDate?.let { q_2.G(it) }
            )
        }
    }
}
