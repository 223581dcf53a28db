package app.mitatia

import app.login.state.OptionType
import kotlinx.coroutines.coroutineScope

// The store's coroutines under the names the view model and the fragment start them by.

internal suspend fun ExtrasAndServicesViewModel.ExtrasFetchJob() = coroutineScope { fetchExtras(this) }

internal suspend fun ActivateOptionSuspend(viewModel: ExtrasAndServicesViewModel, optionId: Int) =
    viewModel.activateOption(optionId)

internal suspend fun CheckDebtStateSuspend(
    viewModel: ExtrasAndServicesViewModel,
    monthlyPrice: Double,
    activationCost: Double,
    type: OptionType,
    extraData: CharSequence?,
    optionId: Int
) = viewModel.checkDebtState(monthlyPrice, activationCost, type, extraData, optionId)
