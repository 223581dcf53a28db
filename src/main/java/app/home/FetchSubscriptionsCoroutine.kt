/*
 * Loads the subscriber's data from the API and turns it into one success model for the home
 * screen, or into the idle state when the request fails. A refreshing event is raised before the
 * request and cleared in both the success and the failure branch, so the UI always sees a matching
 * start and stop. On success the repository first receives the config thresholds and the current
 * option's choices. The data, SMS and voice allowances are then folded into a tariff action,
 * together with a service state, up to two balances and a styled status line. All of this is
 * published as a SuccessScreenState. Every derived value is computed from the same response
 * through the view model's helpers, such as getCurrentOption and getAllOptions.
 */
package app.home

import android.text.style.ForegroundColorSpan
import app.event.Event
import app.home.HomeViewModel.HomeScreenState
import app.home.HomeViewModel.RefreshEvent
import app.home.HomeViewModel.SuccessfulStateModel
import app.login.state.SubscriptionStatus
import app.source.DataSource
import app.tariff.ServiceState
import app.tariff.SmsInfo
import app.tariff.TariffAction
import app.tariff.TariffInfo
import app.tariff.TrafficInfo
import app.tariff.VoiceInfo
import balancehistory.BalanceViewHolder
import com.selralin.cylatix.R
import formatting.formatPrice
import formatting.toMediumDate
import formatting.toShortDate
import formatting.withSpans
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Suspending extension on HomeViewModel; forceRefresh is only echoed back inside each IsRefreshing
 * event, so observers can tell a forced reload from a normal one.
 */
suspend fun HomeViewModel.fetchSubscriptions(forceRefresh: Boolean) {
    events.value = Event(RefreshEvent.IsRefreshing(isRefreshing = true, forceRefresh))
    repository.getSubscriptions(DataSource.FROM_API)
        .doOnSuccess {
            events.value = Event(RefreshEvent.IsRefreshing(isRefreshing = false, forceRefresh))
            // A success without data stops here after the refreshing flag is cleared, so the
            // screen keeps whatever state it had before.
            val data = it.data ?: return@doOnSuccess
            // The unlimited voice and unlimited data settings from mvnoConfig are handed to the
            // repository as they are, null included.
            repository.setMsisdnId(data.mvnoConfig?.settingUnlimitedVoice)
            repository.setSelectedMsisdnId(data.mvnoConfig?.settingsUnlimitedData)
            val currentOption1 = getCurrentOption(data)
            // No current option, or one with id 5, switches the biometric flag off and leaves the
            // stored selected option untouched.
            if (currentOption1 == null || currentOption1.id == 5) {
                repository.setBiometricEnabled(false)
            } else {
                repository.setSelectedOption(currentOption1.id)
                repository.setBiometricEnabled(currentOption1.isActive)
            }
            val SUS = SubscriptionStatus.Active
            val SC = SubscriptionStatus.Cancelled
            val SUR = SubscriptionStatus.Processing
            // With no current option, all three status checks below are false.
            val unoOption = getCurrentOption(data)
            val isSuspended = isSuspended(data)
            val isActive = unoOption?.statusId == SUS
            val isCancelled = unoOption?.statusId == SC
            val isProcessing = unoOption?.statusId == SUR

            val tariffAction: TariffAction = run {
                // The same id 5 rule as above ends the block early with SelectTariff, so no
                // allowance is computed for pay-as-you-go.
                if (unoOption == null || unoOption.id == 5)
                    return@run TariffAction.SelectTariff(data.tarrifPlan.name)
                val name = formatTariffName(unoOption.name)
                val price = unoOption.monthlyPrice
                val date = unoOption.endDateString
                // Any parse failure, including a missing string, yields a null end time. The
                // active and cancelled status texts below then fall back to an empty string.
                val endTime = try {
                    val formatter1 = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")
                    LocalDateTime.parse(date, formatter1)
                } catch (e: java.lang.Exception) {
                    null
                }
                val totalData = getTotalData(data)
                val currentOption = getCurrentOption(data)
                // Sums dataLeft over the current option plus every option whose dependantOptionIds
                // contains the current id. For example, current 2.0 plus one dependant 1.5 gives
                // 3.5, and with totalData 7.0 the progress is 0.5.
                var trafficLeft = 0.0
                val optionList2 = getAllOptions(data)
                if (optionList2 != null) {
                    for (option in optionList2) {
                        if (currentOption != null && option.id == currentOption.id) {
                            trafficLeft = trafficLeft + option.dataLeft
                        }
                        val deps2 = option.dependantOptionIds
                        if (deps2 != null && currentOption != null) {
                            if (deps2.contains(currentOption.id)) {
                                trafficLeft = trafficLeft + option.dataLeft
                            }
                        }
                    }
                }
                // The zero check keeps the division from producing NaN when no data allowance
                // exists.
                val percLeft: Float = if (totalData == 0.0) 0.0F else (trafficLeft / totalData).toFloat()
                // When the config or its setting is null the threshold falls back to 0, so
                // unlimited is then true for any non-negative total.
                val traffic = TrafficInfo(
                    visible = totalData > 0.0,
                    unlimited = getTotalData(data) >= (data.mvnoConfig?.settingsUnlimitedData
                        ?: 0L),
                    progress = percLeft,
                    limit = totalData,
                    left = trafficLeft
                )
                // l is the SMS limit, summed with the same current-plus-dependants rule used for
                // data.
                val currentOption2 = getCurrentOption(data)
                var l = 0.0
                val optionList1 = getAllOptions(data)
                if (optionList1 != null) {
                    for (option18 in optionList1) {
                        if (currentOption2 != null && option18.id == currentOption2.id) {
                            l = l + option18.smsLimit
                        }
                        val deps1 = option18.dependantOptionIds
                        if (deps1 != null && currentOption2 != null) {
                            if (deps1.contains(currentOption2.id)) {
                                l = l + option18.smsLimit
                            }
                        }
                    }
                }
                // smsLeft is gathered in the same way from smsLeft.
                val currentOption3 = getCurrentOption(data)
                var smsLeft = 0.0
                val optionList = getAllOptions(data)
                if (optionList != null) {
                    for (option17 in optionList) {
                        if (currentOption3 != null && option17.id == currentOption3.id) {
                            smsLeft = smsLeft + option17.smsLeft
                        }
                        val deps = option17.dependantOptionIds
                        if (deps != null && currentOption3 != null) {
                            if (deps.contains(currentOption3.id)) {
                                smsLeft = smsLeft + option17.smsLeft
                            }
                        }
                    }
                }
                // Example: limits 100 and 50 give l 150, and 60 SMS left gives a progress of 0.4.
                // A zero limit gives 0 progress instead of a division.
                val percLeft2 = if (l == 0.0) 0.0F else (smsLeft / l).toFloat()
                // Positional arguments are visible, progress, left, limit. The VoiceInfo call
                // below takes left before limit.
                val sms = SmsInfo(l > 0.0, percLeft2, smsLeft, l)
                val currentOption4 = getCurrentOption(data)
                // Only the current option's voice is chosen by the rules below. Dependant options
                // always add on-net plus off-net left.
                var totalVoiceLeft = 0.0
                val optionList3 = getAllOptions(data)
                if (optionList3 != null) {
                    for (option7 in optionList3) {
                        if (currentOption4 != null && option7.id == currentOption4.id) {
                            when {
                                option7.dataLimit == 0.0 && option7.dataLimitEu == 0.0 && option7.smsLimit == 0.0 && option7.smsLimitEu == 0.0 ->{
                                    // A voice-only option counts just its first non-zero voice allowance
                                    when {
                                        // Each continue jumps to the next option, so the
                                        // dependants check further down is skipped for this
                                        // option. The else branches still reach it.
                                        option7.voiceAdditionalLimit != 0.0 -> {
                                            totalVoiceLeft += option7.voiceAdditionalLeft
                                            continue
                                        }
                                        option7.voiceOffNetLimit != 0.0 -> {
                                            totalVoiceLeft += option7.voiceOffNetLeft
                                            continue
                                        }
                                        option7.voiceLimit != 0.0 -> {
                                            totalVoiceLeft += option7.voiceLeft
                                            continue
                                        }
                                        option7.voiceLimitEu != 0.0 -> {
                                            totalVoiceLeft += option7.voiceLeftEu
                                            continue
                                        }
                                        else -> totalVoiceLeft += option7.voiceLeft + option7.voiceOffNetLeft
                                    }
                                }
                                else -> totalVoiceLeft += option7.voiceLeft + option7.voiceOffNetLeft
                            }
                        }
                        val deps = option7.dependantOptionIds
                        if (deps != null && currentOption4 != null) {
                            if (deps.contains(currentOption4.id)) {
                                totalVoiceLeft += option7.voiceLeft + option7.voiceOffNetLeft
                            }
                        }
                    }
                }
                // Unlike data and SMS, the voice limit comes from getTotalVoice and is not summed
                // from the options here.
                val isLimit = getTotalVoice(data) > 0.0
                val percLeft3: Float = (if (getTotalVoice(data) == 0.0) 0.0F else (totalVoiceLeft / getTotalVoice(data)).toFloat())
                // Elvis binds tighter than >=, so the comparison is against the setting or 0.
                val isUnlimited = getTotalVoice(data) >= data.mvnoConfig?.settingUnlimitedVoice ?: 0L
                val limit1 = getTotalVoice(data)
                val leftLimit = totalVoiceLeft
                val voice = VoiceInfo(isLimit, isUnlimited, percLeft3, leftLimit, limit1)
                val info = TariffInfo(name, endTime, price, traffic, sms, voice)
                // The checks run in order, so an active status wins even if the data is also
                // suspended. If none holds, an IllegalStateException is thrown before any screen
                // state is set.
                return@run when {
                    isActive -> TariffAction.ShowInfo(info)
                    isCancelled -> TariffAction.ShowDetails(info)
                    isSuspended -> TariffAction.ShowError(info)
                    isProcessing -> TariffAction.ShowLoading(info)
                    else -> throw IllegalStateException()
                }
            }


            // Keeps at most the first two wallets, in the order the response lists them.
            val msisdnBalances =
                data.wallets.map { wallet -> BalanceViewHolder.Item(wallet.balance, wallet.type) }.take(2)

            // Suspended when the flag is set or when lastUpdated is later than suspensionDate.
            val msisdnSuspended = data.isLCPSuspended || data.lastUpdated > data.suspensionDate

            val totalDebt = ResourceFormatter.totalDebt(data)
            val mainWalletBalance = ResourceFormatter.mainWalletBalance(data)

            val unoOptions = getOptionList(data) ?: emptyList()
            val isSuspended1 = isSuspended(data)

            // The first option in list order that is Active or Cancelled; null when there is none.
            val activeOption = getOptionList(data)?.firstOrNull {it.statusId == SubscriptionStatus.Active || it.statusId == SubscriptionStatus.Cancelled}


            // The first matching branch wins. With a current option, debt 10, an active option and
            // no suspension, the result is Active. With no current option, zero debt and a main
            // balance of 0, it is Disabled. The same case with a balance of 5 falls to Unlimited.
            val serviceState = when {
                getCurrentOption(data) != null && totalDebt > 0 && activeOption != null && !isSuspended(data) -> {
                    ServiceState.Active(totalDebt, unoOptions)
                }
                getCurrentOption(data) != null && totalDebt > 0 && isSuspended1 == true -> {
                    ServiceState.Suspended(totalDebt, unoOptions)
                }
                getCurrentOption(data) == null && totalDebt > 0 && isSuspended1 == true -> {
                    ServiceState.Pending(totalDebt, unoOptions)
                }
                getCurrentOption(data) == null && totalDebt <= 0.0 && mainWalletBalance == 0.0 -> {
                    ServiceState.Disabled
                }
                else -> ServiceState.Unlimited
            }

            // Builds the line under the tariff card; each action maps to its own string resource.
            val tariffStatusText = when (val action = tariffAction) {
                is TariffAction.ShowInfo -> {
                    // No end date means an empty status. Otherwise the short-date form is used for
                    // any date other than today.
                    action.info.endDate?.let { endDate ->
                        when {
                            // The calendar date is compared with today, and that match selects
                            // the second string with a medium date.
                            endDate.toLocalDate() == LocalDateTime.now().toLocalDate() -> formatter.stringProvider.formatSpanned(
                                R.string.item_home_tariff_active_status_2_text,
                                action.info.monthlyPrice.formatPrice(),
                                endDate.toMediumDate()
                            )
                            else -> formatter.stringProvider.formatSpanned(
                                R.string.item_home_tariff_active_status_1_text,
                                action.info.monthlyPrice.formatPrice(),
                                endDate.toShortDate()
                            )
                        }
                    } ?: ""
                }
                is TariffAction.ShowDetails -> {
                    // The cancelled text puts the accent-coloured deleted label first, then the
                    // end date, and is empty without an end date.
                    action.info.endDate?.let { endDate ->
                        formatter.stringProvider.formatSpanned(
                            R.string.item_home_tariff_cancelled_status_text,
                            formatter.stringProvider.getText(R.string.item_home_tariff_offer_deleted_text)
                                .withSpans(ForegroundColorSpan(formatter.accentColor.value)),
                            endDate.toShortDate().withSpans()
                        )
                    } ?: ""
                }
                is TariffAction.ShowError -> {
                    // The suspended text uses only the price and an accent-coloured label, so it
                    // needs no end date.
                    formatter.stringProvider.formatSpanned(
                        R.string.item_home_tariff_suspended_status_text,
                        action.info.monthlyPrice.formatPrice().withSpans(),
                        formatter.stringProvider.getText(R.string.item_home_tariff_suspended_text)
                            .withSpans(ForegroundColorSpan(formatter.accentColor.value))
                    )
                }
                is TariffAction.ShowLoading -> {
                    // The processing text is plain, with no formatting arguments.
                    formatter.stringProvider.getText(R.string.item_home_tariff_processing_status_text)
                }
                is TariffAction.SelectTariff -> {
                    // The pay-as-you-go string is formatted with no arguments.
                    formatter.stringProvider.formatSpanned(
                        R.string.item_home_tariff_payg_status_text
                    )
                }
            }

            // Debt and main balance are read again from ResourceFormatter and stored next to the
            // values derived from them.
            val model = SuccessfulStateModel(
                msisdnBalances,
                msisdnSuspended,
                serviceState,
                tariffAction,
                tariffStatusText,
                ResourceFormatter.totalDebt(data),
                ResourceFormatter.mainWalletBalance(data)
            )
            // Reached only when every step above completes; an exception earlier leaves the screen
            // state unchanged.
            screenState.value =
                HomeScreenState.SuccessScreenState(
                    model
                )
        }
        .doOnFailure {
            // A failure clears the refreshing flag and replaces any earlier success with the idle
            // state.
            events.value = Event(RefreshEvent.IsRefreshing(isRefreshing = false, forceRefresh))
            screenState.value = HomeScreenState.IdleScreenState
        }
}
