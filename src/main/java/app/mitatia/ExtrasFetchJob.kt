/*
 * Loads add-on options and services for the view model by running the two repository requests at
 * once and merging them into one result, where the first failure decides the outcome. On success,
 * the add-on options are turned into list items with one detail line each and stored as
 * optionsState. Services are turned into pendingOptionsState, and only optionsState is pushed to
 * optionsLiveData. On any failure the view model goes idle and hands the failure to
 * emitResultScreen.
 */
package app.mitatia

import app.utils.FormatUtils
import app.extras.ExtraViewHolder
import app.extras.ServiceViewHolder
import app.login.state.SubscriptionStatus
import app.network.NetworkResponse
import com.selralin.cylatix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ExtrasAndServicesViewModel.fetchExtras(scope: CoroutineScope) {
    setLoading(false, false)
    // The services request is started in the given scope before the extras call, so both run
    // concurrently. If extras fail, the result is returned without awaiting this deferred.
    val servicesDeferred = scope.async {
        repository.getServices()
    }
    val extrasResult = repository.getExtras()
    // Extras and services are combined into one result; the first failure wins
    val result = when (extrasResult) {
        is NetworkResponse.Failure -> extrasResult

        is NetworkResponse.Success -> when (val servicesResult = servicesDeferred.await()) {
            is NetworkResponse.Failure -> servicesResult

            is NetworkResponse.Success -> NetworkResponse.Success(
                extrasResult.data to servicesResult.data
            )
        }
    }
    result.doOnSuccess { (extras, services) ->
        setIdle()
        // Only options with a non-empty dependantOptionIds list are kept. A null anywhere in the
        // chain yields an empty list.
        val extrasResponse =
            extras.data?.options?.availableOptions?.filter { apiOption ->
                !apiOption.dependantOptionIds.isNullOrEmpty()
            } ?: emptyList()
        val extrasList = extrasResponse.map { apiOption ->
            val detailsText = when {
                // The first non-zero limit in this order wins. For example, dataLimit 0.0 and
                // voiceLimit 120.0 give the voice text built from formatVoice(120.0), and any
                // later limits are ignored.
                apiOption.dataLimit != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_data_format_text,
                    FormatUtils.formatData(apiOption.dataLimit)
                )
                apiOption.dataLimitEu != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_data_format_text,
                    FormatUtils.formatData(apiOption.dataLimitEu)
                )
                apiOption.voiceLimit != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_voice_format_text,
                    FormatUtils.formatVoice(apiOption.voiceLimit)
                )
                apiOption.voiceLimitEu != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_voice_format_text,
                    FormatUtils.formatVoice(apiOption.voiceLimitEu)
                )
                apiOption.voiceOffNetLimit != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_voice_format_text,
                    FormatUtils.formatVoice(apiOption.voiceOffNetLimit)
                )
                apiOption.voiceAdditionalLimit != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_voice_format_text,
                    FormatUtils.formatVoice(apiOption.voiceAdditionalLimit)
                )
                // SMS counts are truncated by toInt, so 50.7 shows as "50".
                apiOption.smsLimit != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_sms_format_text,
                    apiOption.smsLimit.toInt().toString()
                )
                apiOption.smsLimitEu != 0.0 -> dataStore.getString(
                    R.string.extras_and_services_sms_format_text,
                    apiOption.smsLimitEu.toInt().toString()
                )
                else -> "There is no extra data for this add-on"
            }
            ExtraViewHolder.Item(apiOption.name, apiOption.activationPrice, apiOption.monthlyPrice, detailsText, apiOption.id)
        }
        // An empty list becomes EmptyOptions carrying the no-add-ons text, so the screen always
        // gets a state.
        optionsState = if (extrasList.isNotEmpty()) {
            ExtrasAndServicesViewModel.OptionsState.OptionsList(extrasList)
        } else {
            ExtrasAndServicesViewModel.OptionsState.EmptyOptions(
                dataStore.getString(R.string.extras_and_services_no_available_add_ons_text)
            )
        }

        val servicesData = services.data
        // While any service is still processing, no services are offered
        val servicesResponse = if (servicesData.isNullOrEmpty() ||
            servicesData.any { service -> service.statusId == SubscriptionStatus.Processing }
        ) {
            emptyList()
        } else {
            // Only services with Inactive status are offered.
            servicesData.filter { service -> service.statusId == SubscriptionStatus.Inactive }
        }
        val servicesList = servicesResponse.map { apiService ->
            ServiceViewHolder.Item(apiService.name, apiService.monthlyPrice, apiService.activationPrice, apiService.id)
        }
        // This state is stored on the view model but not posted here. Only optionsState reaches
        // optionsLiveData below.
        pendingOptionsState = if (servicesList.isNotEmpty()) {
            ExtrasAndServicesViewModel.OptionsState.OptionsList(servicesList)
        } else {
            ExtrasAndServicesViewModel.OptionsState.EmptyOptions(
                dataStore.getString(R.string.extras_and_services_no_available_services_text)
            )
        }
        optionsLiveData.value = optionsState
    }.doOnFailure { failure ->
        setIdle()
        // The failure may come from either request, since both are merged into one result.
        emitResultScreen(failure, true)
    }
}
