/*
 * Builds the details-screen state for one option from cached subscription data. The option's type
 * decides the title, subtitle, progress and cancel/restart flags, and its status then sets the
 * price text and can override those flags. A low remaining share sets isRunningOut, and everything
 * is published as one UiState. A failed fetch has no handler, so uiState keeps its previous value.
 */
package app.mitatia.details

import com.selralin.cylatix.R
import formatting.formatDataGigabytes
import formatting.formatPrice
import formatting.formatVoiceMinutes
import app.login.state.SubscriptionStatus
import app.source.DataSource
import app.login.state.OptionType

suspend fun ExtrasAndServicesDetailsViewModel.fetchCoroutine() {

    // If the cached response has no options, the success block returns early and uiState is left
    // unchanged.
    interactor.getSubscriptions(
        DataSource.CACHED,
    )
        .doOnSuccess { data ->
            val options = data.data?.options ?: return@doOnSuccess

            // If no option has params.optionId, the !! throws a NullPointerException inside the
            // success block.
            val option = options.find {
                it.id == params.optionId
            }!!

            // For extras, both actions need Active status, and cancelling also needs both
            // canCancel and canDeactivate on the option.
            var canRestart = option.canRestart && option.statusId == SubscriptionStatus.Active
            var canCancel = option.canCancel && option.canDeactivate && option.statusId == SubscriptionStatus.Active

            // These set the view model's own properties. The local price declared below shadows
            // the property, so later price assignments change only the display string.
            activationCost = option.activationPrice
            price = option.monthlyPrice

            var title = ""
            var subtitle = ""
            var price = ""
            var progress = 0f
            var showProgress = true

            // For extras, only the first non-zero limit is shown, checked in the order data,
            // voice, off-net voice, then SMS. If all limits are zero, title and subtitle stay
            // empty and progress stays 0, which then sets isRunningOut.
            when (params.optionType) {
                OptionType.Extra -> {
                    if (option.dataLimit != 0.0) {
                        title = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_giga_limit_text,
                            option.dataLimit.formatDataGigabytes(),
                        )
                        subtitle = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_giga_left_text,
                            option.dataLeft.formatDataGigabytes(),
                        )
                        // Progress is the fraction remaining, for example dataLeft 0.5 over
                        // dataLimit 10.0 gives 0.05.
                        progress = (option.dataLeft / option.dataLimit).toFloat()
                    } else if (option.voiceLimit != 0.0) {
                        title = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_min_limit_text,
                            option.voiceLimit.formatVoiceMinutes(),
                        )
                        subtitle = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_min_1mobile_left_text,
                            option.voiceLeft.formatVoiceMinutes(),
                        )
                        progress = (option.voiceLeft / option.voiceLimit).toFloat()
                    } else if (option.voiceOffNetLimit != 0.0) {
                        title = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_min_limit_text,
                            option.voiceOffNetLimit.formatVoiceMinutes(),
                        )
                        subtitle = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_min_left_text,
                            option.voiceOffNetLeft.formatVoiceMinutes(),
                        )
                        progress = (option.voiceOffNetLeft / option.voiceOffNetLimit).toFloat()
                    } else if (option.smsLimit != 0.0) {
                        title = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_sms_limit_text,
                            option.smsLimit.toInt().toString()
                        )
                        subtitle = dataStore.getFormattedText(
                            resId = R.string.extras_and_services_details_sms_left_text,
                            option.smsLeft.toInt().toString(),
                        )
                        progress = (option.smsLeft / option.smsLimit).toFloat()
                    }
                }
                // Services hide the progress bar, and their fixed progress of 1 keeps them from
                // being flagged as running out. Cancelling is allowed unless the status is
                // Cancelled, whatever the option's own canCancel says.
                OptionType.Service -> {
                    title = dataStore.getText(
                        resId = R.string.extras_and_services_details_service_text,
                    )
                    subtitle = option.name
                    progress = 1F
                    canCancel = option.statusId != SubscriptionStatus.Cancelled
                    canRestart = true
                    showProgress = false
                }
            }

            // Active and any unlisted status get the same price-and-end-date text. Every branch
            // except Processing dereferences endDate with !!, so a null end date throws in those
            // branches.
            when (option.statusId) {
                SubscriptionStatus.Active -> {
                    price = dataStore.getFormattedText(
                        resId = R.string.extras_and_services_details_price_and_end_date_text,
                        option.monthlyPrice.formatPrice(),
                        androidx.activity.q_2.G(option.endDate!!),
                    )
                }
                SubscriptionStatus.Processing -> {
                    price = dataStore.getText(
                        resId = R.string.item_home_tariff_processing_status_text,
                    )
                    // Processing overrides the type branch and disables both actions, services
                    // included.
                    canRestart = false
                    canCancel = false
                }
                SubscriptionStatus.Cancelled -> {
                    price = dataStore.getFormattedText(
                        resId = R.string.extras_and_services_details_option_deleted_text,
                        androidx.activity.q_2.G(option.endDate!!),
                    )
                }
                else -> {
                    price = dataStore.getFormattedText(
                        resId = R.string.extras_and_services_details_price_and_end_date_text,
                        option.monthlyPrice.formatPrice(),
                        androidx.activity.q_2.G(option.endDate!!),
                    )
                }
            }

            // Flag the option as running low once 10% or less remains
            if (progress <= 0.1f) {
                // Nothing here sets the flag back to false, so once set it stays set even if a
                // later fetch returns more than 10% remaining.
                isRunningOut = true
            }

            uiState.value = ExtrasDetailsViewModel.UiState(
                subtitle = subtitle,
                title = title,
                price = price,
                optionType = params.optionType,
                showProgress = showProgress,
                canCancel = canCancel,
                canRestart = canRestart,
                progress = progress,
            )
        }
}
