/*
 * Loads the user's subscriptions from the given DataSource and turns the response into the offer
 * details screen state published on the view model's uiState. It picks a recommended option to
 * preselect, then derives everything else from the active option: the allowed actions, the tariff
 * name, the usage bars, extra and service items, a status line and a rates link. A failed load
 * resets the view model to idle and hands the error to handleResult. About a second after either
 * outcome, a ShowHeader event is posted, but only for API-sourced data.
 */
package app.offerdetails

import android.text.style.ForegroundColorSpan
import androidx.activity.TextFormatting
import app.actions.Constants
import app.event.Event
import app.flags.ExtraItem
import app.flags.ServiceItem
import app.flags.TariffItem
import app.utils.FormatUtils
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import offers.OfferDetails
import app.network.NetworkResponse as ApiResult
import app.scheduling.runAfterDelay
import app.source.DataSource
import app.util.findActiveOption
import app.util.findOtherOptions
import app.livedata.postEvent
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.SubscriptionsResponse
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

public suspend fun fetchOfferDetails(viewModel: OfferDetailsViewModel, source: DataSource) {
  viewModel.useCase.loadSubscriptions(source).doOnSuccess { result: SubscriptionsResponse ->
    val sub = result.data ?: return@doOnSuccess
    val options = sub.options
    // The recommendation is the first option of type "Option" whose dependantOptionIds is null or
    // empty; options that depend on others are skipped even if they come first.
    val recommendedOption = if (options != null) options.firstOrNull { o ->
      val dependantOptionIds = o.dependantOptionIds
      if (dependantOptionIds != null && !dependantOptionIds.isEmpty()) return@firstOrNull false
      o.type == "Option"
    } else null
    // With no match, the previous selectedIndex and prices stay as they were; selectedIndex
    // receives the option id, not a list position.
    if (recommendedOption != null) {
      viewModel.selectedIndex = recommendedOption.id
      viewModel.selectedMonthlyPrice = recommendedOption.monthlyPrice
      viewModel.selectedActivationCost = recommendedOption.activationPrice
    }

    val resourceProvider = viewModel.resources
    val activeOption = findActiveOption(sub)
    // With no active option, isPayg is false, yet later branches still treat that case like
    // pay-as-you-go.
    val isPayg = activeOption?.id == 5
    var canRestart = activeOption?.canRestart ?: false
    var canDeactivate = activeOption?.canDeactivate ?: false
    var canCancel = activeOption?.canCancel ?: false
    val statusId = activeOption?.statusId
    var showChange = true
    // A processing or cancelled option allows no restart, deactivate or cancel and hides the
    // change action.
    if (statusId == SubscriptionStatus.Processing || activeOption?.statusId == SubscriptionStatus.Cancelled) {
      canRestart = false
      canDeactivate = false
      canCancel = false
      showChange = false
    }

    // Pay-as-you-go also clears the three actions but leaves showChange as computed above.
    if (isPayg) {
      canRestart = false
      canDeactivate = false
      canCancel = false
    }

    // The pay-as-you-go label is used both for isPayg and for a missing active option.
    val tariffName = if (isPayg || activeOption == null) resourceProvider.stringProvider.getText(R.string.item_home_tariff_payg_text) else FormatUtils.formatTariffName(activeOption.name)
    val tariffItems = ArrayList<TariffItem>()
    // Each allowance with a positive limit becomes a TariffItem, added in a fixed order: data, EU
    // data, voice, off-net voice, additional voice, SMS, EU SMS. A limit of 0 omits that row.
    if (activeOption != null && activeOption.id != 5) {
      if (activeOption.dataLimit > 0.0) {
        val dataLeft = activeOption.dataLeft
        val dataLimit = activeOption.dataLimit
        val mvnoConfig = sub.mvnoConfig
        // The fourth argument is true when the remainder reaches the config threshold, e.g.
        // threshold 100000 and dataLeft 150000 gives true. With no mvnoConfig the threshold is 0.
        tariffItems.add(TariffItem(
          dataLeft,
          dataLimit,
          ProductType.Data,
          (if (mvnoConfig != null) mvnoConfig.settingsUnlimitedData else 0L).toDouble() <= activeOption.dataLeft,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }

      if (activeOption.dataLimitEu > 0.0) {
        tariffItems.add(TariffItem(
          activeOption.dataLeftEu,
          activeOption.dataLimitEu,
          ProductType.DataEu,
          false,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }

      if (activeOption.voiceLimit > 0.0) {
        val voiceLeft = activeOption.voiceLeft
        val voiceLimit = activeOption.voiceLimit
        val mvnoConfig = sub.mvnoConfig
        tariffItems.add(TariffItem(
          voiceLeft,
          voiceLimit,
          ProductType.Voice,
          (if (mvnoConfig != null) mvnoConfig.settingUnlimitedVoice else 0L).toDouble() <= activeOption.voiceLeft,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }

      if (activeOption.voiceOffNetLimit > 0.0) {
        val voiceOffNetLeft = activeOption.voiceOffNetLeft
        val voiceOffNetLimit = activeOption.voiceOffNetLimit
        val mvnoConfig = sub.mvnoConfig
        // Off-net voice is compared against the same voice threshold as on-net voice.
        tariffItems.add(TariffItem(
          voiceOffNetLeft,
          voiceOffNetLimit,
          ProductType.VoiceOffNet,
          (if (mvnoConfig != null) mvnoConfig.settingUnlimitedVoice else 0L).toDouble() <= activeOption.voiceOffNetLeft,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }

      if (activeOption.voiceAdditionalLimit > 0.0) {
        tariffItems.add(TariffItem(
          activeOption.voiceAdditionalLeft,
          activeOption.voiceAdditionalLimit,
          ProductType.VoiceAdditional,
          false,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }

      if (activeOption.smsLimit > 0.0) {
        tariffItems.add(TariffItem(
          activeOption.smsLeft,
          activeOption.smsLimit,
          ProductType.Sms,
          false,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }

      if (activeOption.smsLimitEu > 0.0) {
        tariffItems.add(TariffItem(
          activeOption.smsLeftEu,
          activeOption.smsLimitEu,
          ProductType.SmsEu,
          false,
          activeOption.endDate,
          null,
          activeOption.statusId
        ))
      }
    } else {
      // The pay-as-you-go fallback is a single zero-valued item carrying the tariff plan name and
      // an Active status.
      tariffItems.add(TariffItem(0.0, 0.0, ProductType.Payg, false, null, sub.tarrifPlan.name, SubscriptionStatus.Active))
    }

    val extraItems = ArrayList<Any>()
    val otherOptions = findOtherOptions(sub)
    if (otherOptions != null) {
      for (option in otherOptions) {
        if (option.type == "Option") {
          // Only dependant options of type "Option" with at least one nonzero limit become extras.
          // Each shows just one allowance, the first nonzero in the order data, voice, off-net,
          // SMS. For example, dataLimit 0 and voiceLimit 60 yields a Voice item.
          if (!option.dependantOptionIds.isNullOrEmpty()
            && (option.dataLimit != 0.0
              || option.voiceLimit != 0.0
              || option.voiceOffNetLimit != 0.0
              || option.smsLimit != 0.0)) {
            val limit: Double
            val left: Double
            val productType: ProductType
            if (option.dataLimit != 0.0) {
              limit = option.dataLimit
              left = option.dataLeft
              productType = ProductType.Data
            } else if (option.voiceLimit != 0.0) {
              limit = option.voiceLimit
              left = option.voiceLeft
              productType = ProductType.Voice
            } else if (option.voiceOffNetLimit != 0.0) {
              limit = option.voiceOffNetLimit
              left = option.voiceOffNetLeft
              productType = ProductType.VoiceOffNet
            } else if (option.smsLimit != 0.0) {
              limit = option.smsLimit
              left = option.smsLeft
              productType = ProductType.Sms
            } else {
              productType = ProductType.SmsEu
              left = 0.0
              limit = 0.0
            }

            extraItems.add(ExtraItem(option.id, left, limit, productType))
          }
        }
      }
    }

    // Services are appended after all option extras, so the list always shows options first, then
    // services.
    val serviceOptions = findOtherOptions(sub)
    if (serviceOptions != null) {
      for (option in serviceOptions) {
        if (option.type == "Service") {
          extraItems.add(ServiceItem(option.id, option.name))
        }
      }
    }

    // The status line depends on the active option's status; every pay-as-you-go or missing-option
    // case falls through to the last branch.
    val statusText: CharSequence
    if (activeOption != null
      && activeOption.statusId == SubscriptionStatus.Active
      && activeOption.id != 5) {
      val endDate = activeOption.endDate
      // When the end date falls on today's date, the status shows the end time instead of the
      // date.
      if (endDate != null
        && endDate.toLocalDate() == LocalDateTime.now().toLocalDate()) {
        val stringProvider = resourceProvider.stringProvider
        val price = FormatUtils.formatPrice(activeOption.monthlyPrice)
        val endTime = activeOption.endDate!!
        val locale: Locale = Locale.getDefault()
        val isItalian: Boolean
        // Italian locales format the time with the default locale; all others use Locale.UK.
        if (locale == Locale.ITALY || locale == Locale.ITALIAN) {
          isItalian = true
        } else {
          isItalian = false
        }

        val formatter: DateTimeFormatter = if (isItalian)
          DateTimeFormatter.ofPattern("HH:mm")
        else
          DateTimeFormatter.ofPattern("HH:mm", Locale.UK)
        statusText = stringProvider.formatSpanned(R.string.item_home_tariff_active_status_2_text, price, endTime.format(formatter))
      } else {
        val stringProvider = resourceProvider.stringProvider
        val price = FormatUtils.formatPrice(activeOption.monthlyPrice)
        // On any other day the full end date is shown with TextFormatting.formatDate.
        statusText = stringProvider.formatSpanned(R.string.item_home_tariff_active_status_1_text, price, TextFormatting.formatDate(activeOption.endDate!!))
      }
    } else if (activeOption != null
      && activeOption.statusId == SubscriptionStatus.Cancelled
      && activeOption.id != 5) {
      val stringProvider = resourceProvider.stringProvider
      val deletedText = stringProvider.getText(R.string.item_home_tariff_offer_deleted_text)
      // Only the "deleted" word is coloured dark orange; the end date in the cancelled text stays
      // unstyled.
      val span = ForegroundColorSpan(resourceProvider.colorProvider.getColor(R.color.dark_orange))
      statusText =
        stringProvider.formatSpanned(
          R.string.item_home_tariff_cancelled_status_text, TextFormatting.applySpans(deletedText, span), TextFormatting.formatDate(activeOption.endDate!!)
        )
    } else if (activeOption != null
      && activeOption.id != 5
      && activeOption.statusId == SubscriptionStatus.Processing
      && activeOption.id != 5) {
      statusText = resourceProvider.stringProvider.getText(R.string.item_home_tariff_processing_status_text)
    } else {
      // A non-PAYG option in any other status gets an empty status line; a missing or PAYG option
      // gets the pay-as-you-go text.
      statusText = if (activeOption != null && activeOption.id != 5) "" else resourceProvider.stringProvider
        .formatSpanned(R.string.offer_details_payg_status_text)
    }

    // The eighth argument marks the pay-as-you-go layout, true when there is no active option or
    // isPayg holds.
    val data = OfferDetails(
      tariffItems,
      extraItems,
      tariffName,
      statusText,
      canRestart,
      canDeactivate,
      canCancel,
      activeOption == null || isPayg,
      showChange
    )
    // The rates link stays empty unless the tariff plan name exactly matches one of the two names
    // below.
    val franchise = sub.tarrifPlan.name
    var rateUrl = ""
    if (franchise == "1Mobile 9") {
      rateUrl = Constants.TARIFF_RATES_URL_PLAN_9
    } else if (franchise == "1Mobile Senza Scatto") {
      rateUrl = Constants.TARIFF_RATES_URL_SENZA_SCATTO
    }

    // Assigning uiState.value replaces the whole screen state in one step.
    viewModel.uiState.value = OfferDetailsViewModel.UiState(data, rateUrl)
  }.doOnFailure { error: ApiResult.Failure ->
    viewModel.setIdle()
    // Idle is set first so the loading indicator is gone before the error is handled.
    viewModel.handleResult(error)
  }

  // The delayed event is only posted when the data came from the API.
  runAfterDelay(1000L, { source == DataSource.FROM_API }) {
    // This runs after both the success and failure paths, so the header event does not depend on
    // the load succeeding.
    postEvent(viewModel.resultState2, Event(OfferDetailsViewModel.ViewEvent.ShowHeader))
  }
}
