/*
 * Renders view-model emissions onto one of three fragments, picked by the integer kind: 0 drives
 * the home screen, 1 drives the menu's notification dot, and any other value drives the usage
 * history screen. The class keeps no state of its own. Everything it changes lives on the target
 * fragment, its bindings and its view model, and the `!!` on the bindings throws unless the
 * observer fires while the fragment's view exists. The kind must match both the target's class and
 * the emitted value's class, or the casts throw ClassCastException.
 */
package app.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.activity.ViewHelpers
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import app.loading.BaseFragment
import com.selralin.cylatix.R
import common.IndexedRunnable
import compat.AndroidServices
import app.extensions.DateFormatPattern
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.menu.MenuFragment
import app.tariff.ServiceState
import app.tariff.TariffAction
import ui.usagehistory.temporary.AllFilterClickListener
import ui.usagehistory.temporary.CallsFilterClickListener
import ui.usagehistory.temporary.DataFilterClickListener
import ui.usagehistory.temporary.PurchasesFilterClickListener
import ui.usagehistory.temporary.SmsFilterClickListener
import ui.usagehistory.temporary.UsageHistoryLoader
import ui.usagehistory.temporary.UsageHistoryTemporaryFragment
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel
import app.utils.FormatUtils
import kotlinx.coroutines.launch

/**
 * Pairs a fragment with a branch selector. The same class serves several observers, and kind alone
 * decides how target and each emitted value are cast.
 */
class ViewStateObserver (
    private val target: BaseFragment,
    private val kind: Int
    ) : Observer<Any> {

    /**
     * Dispatches on kind, then on the emitted value, and rewrites the matching fragment's views
     * directly.
     */
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val fragment = target as HomeFragment
                val screenState = value as HomeViewModel.HomeScreenState
                when (screenState) {
                    is HomeViewModel.HomeScreenState.IdleScreenState -> {
                        // Idle is drawn as a failure view: the shimmer goes away, the wallet error
                        // block and reminder appear, the wallet list and offer label are hidden,
                        // and the tariff card is emptied.
                        fragment.hideShimmer()
                        fragment.binding!!.vgTariff.vgRoot.visibility = View.VISIBLE

                        fragment.reminderBinding!!.reminderTitle.text =
                            fragment.requireTextResolver().getText(R.string.home_reminder_error_text)
                        // The tariff title and status are blanked as well as cleared by
                        // clearTariff, so stale text from an earlier success does not remain.
                        fragment.tariffBinding!!.reminderTariffTitle.text = ""
                        fragment.tariffBinding!!.reminderTariffStatus.text = ""
                        // In this observer only the Pending reminder branch sets autoRefresh to
                        // true; Idle, Active and Suspended set it to false, and Disabled and
                        // Unlimited leave it unchanged.
                        fragment.autoRefresh = false

                        fragment.clearTariff()

                        ViewHelpers.hide(fragment.binding!!.tvSelectOffer)
                        fragment.binding!!.vgErrorWallet.root.visibility = View.VISIBLE
                        ViewHelpers.hide(fragment.binding!!.recyclerView)
                        fragment.reminderBinding!!.vgRoot.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the plus view's space in the reminder
                        // layout.
                        fragment.reminderBinding!!.vPlus.visibility = View.INVISIBLE
                        // The success branch sets this flag back to true, so it reflects which of
                        // the two states was drawn last.
                        fragment.visibleOnScreen = false
                        // The height change only takes effect because the params object is
                        // assigned back to the view, which requests a new layout pass. Changing
                        // the object alone would not.
                        val tariffLayoutParams=fragment.tariffBinding!!.vgRoot.layoutParams
                        tariffLayoutParams.height=fragment.dimensionResolver.requireDimensionPixels(R.dimen._216sdp)
                        fragment.tariffBinding!!.vgRoot.layoutParams=tariffLayoutParams

                    }
                    is HomeViewModel.HomeScreenState.SuccessScreenState -> {
                        fragment.hideShimmer()
                        val state = screenState.state
                        // The safe calls skip the wallet update when the adapter or its items
                        // holder is null.
                        fragment.walletDarkAdapter?.items?.changeData(state.wallets)

                        // A suspended number gets the dark orange colour and the suspended label.
                        // Otherwise black is applied and the label is hidden, so the view is reset
                        // on every emission.
                        if (state.msisdnSuspended) {

                            q_2.F(fragment.binding!!.tvMsisdn, R.color.dark_orange)
                            fragment.binding!!.tvSimSuspended.visibility = View.VISIBLE

                        } else {
                            q_2.F(fragment.binding!!.tvMsisdn, R.color.black)
                            ViewHelpers.hide(fragment.binding!!.tvSimSuspended)
                        }

                        ViewHelpers.hide(fragment.binding!!.vgErrorWallet.root)
                        fragment.binding!!.recyclerView.visibility = View.VISIBLE
                        fragment.visibleOnScreen = true

                        // The debt and balance values are stored in fields with these names and
                        // used as they stand.
                        fragment.lastScrollX = state.debt
                        fragment.lastScrollY = state.balance

                        // The four non-select variants all hand their info and notice to
                        // bindTariff. SelectTariff fills the card itself with pay-as-you-go texts
                        // and the plan name.
                        when (val item = state.tariffItem) {
                            is TariffAction.ShowInfo -> {
                                fragment.bindTariff(
                                    item.info,
                                    state.tariffItemNotice
                                )
                            }

                            is TariffAction.ShowDetails -> {
                                fragment.bindTariff(
                                    item.info,
                                    state.tariffItemNotice
                                )
                            }

                            is TariffAction.ShowLoading -> {
                                fragment.bindTariff(
                                    item.info,
                                    state.tariffItemNotice
                                )
                            }
                            is TariffAction.ShowError -> {
                                fragment.bindTariff(
                                    item.info,
                                    state.tariffItemNotice
                                )
                            }
                            is TariffAction.SelectTariff -> {
                                fragment.binding!!.vgTariff.vgRoot.visibility = View.VISIBLE
                                fragment.tariffBinding!!.reminderTariffTitle.text = fragment.requireTextResolver().getText(
                                    R.string.item_home_tariff_payg_text)
                                fragment.tariffBinding!!.reminderTariffStatus.text = fragment.requireTextResolver().formatSpanned(
                                    R.string.item_home_tariff_payg_status_text,
                                    item.tariffPlanName)
                                fragment.tariffBinding!!.tvDataLeft.visibility = View.VISIBLE
                                fragment.tariffBinding!!.tvDataLeft.text = item.tariffPlanName

                                fragment.tariffBinding!!.tariffDetails.text = fragment.requireTextResolver().getText(
                                    R.string.item_home_tariff_payg_check_tariff_rates_text)

                                // For SelectTariff the data card is stretched to MATCH_PARENT, and
                                // the minutes and SMS cards are given zero width, so only the data
                                // card stays visible in the row.
                                fragment.tariffBinding!!.reminderDataLeftCv.hasGradient = false
                                fragment.tariffBinding!!.reminderDataLeftCv.progressCount = 1.0F
                                val dataLayoutParams = fragment.tariffBinding!!.cvData.layoutParams
                                dataLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                fragment.tariffBinding!!.cvData.layoutParams = dataLayoutParams
                                val minutesLayoutParams = fragment.tariffBinding!!.cvMin.layoutParams
                                minutesLayoutParams.width = 0
                                fragment.tariffBinding!!.cvMin.layoutParams = minutesLayoutParams
                                val smsLayoutParams = fragment.tariffBinding!!.cvSms.layoutParams
                                smsLayoutParams.width = 0
                                fragment.tariffBinding!!.cvSms.layoutParams = smsLayoutParams
                            }
                        }

                        // A second pass over the same tariff item. It only shows the offer label
                        // for SelectTariff and hides it for every other variant.
                        when (val item = state.tariffItem) {
                            is TariffAction.ShowInfo -> {
                                ViewHelpers.hide(fragment.binding!!.tvSelectOffer)
                            }

                            is TariffAction.ShowDetails -> {
                                ViewHelpers.hide(fragment.binding!!.tvSelectOffer)
                            }

                            is TariffAction.ShowLoading -> {
                                ViewHelpers.hide(fragment.binding!!.tvSelectOffer)
                            }
                            is TariffAction.ShowError -> {
                                ViewHelpers.hide(fragment.binding!!.tvSelectOffer)
                            }
                            is TariffAction.SelectTariff -> {
                                fragment.binding!!.tvSelectOffer.visibility = View.VISIBLE
                                // The textSize property sets the value in scaled pixels, so these
                                // three counters become 24sp.
                                fragment.tariffBinding!!.reminderMinutesLeftText.textSize = 24.0F
                                fragment.tariffBinding!!.reminderSmsLeftText.textSize = 24.0F
                                fragment.tariffBinding!!.tvDataLeft.textSize = 24.0F
                            }
                        }
                        // The card height is reset to 216sdp before the reminder branch, so that a
                        // previous Unlimited emission's larger height does not carry over into
                        // other states.
                        val reminderState = state.reminderState
                        fragment.reminderBinding!!.vPlus.visibility = View.VISIBLE
                        val tariffLayoutParams=fragment.tariffBinding!!.vgRoot.layoutParams
                        tariffLayoutParams.height=fragment.dimensionResolver.requireDimensionPixels(R.dimen._216sdp)
                        fragment.tariffBinding!!.vgRoot.layoutParams=tariffLayoutParams

                        // Active, Suspended and Pending share the debt title, built from the
                        // option names joined by ", " (for example, two options A and B give "A,
                        // B"), and a top-up button carrying the formatted price. They differ in
                        // unit flags, autoRefresh and, for Suspended, clearing the tariff.
                        when (reminderState) {
                            is ServiceState.Active -> {
                                fragment.tariffBinding!!.reminderDataLeftCv.unitEnabled = false
                                fragment.tariffBinding!!.reminderMinutesLeftCv.unitEnabled = false
                                fragment.tariffBinding!!.reminderSmsLeftCv.unitEnabled = false
                                fragment.autoRefresh = false
                                fragment.reminderBinding!!.reminderTitle.text =
                                    fragment.requireTextResolver().getFormattedText(
                                    R.string.home_reminder_you_have_debt_title,
                                    reminderState.options.joinToString(", ") {
                                        OptionNameExtractor(it)
                                    }
                                )
                                fragment.reminderBinding!!.actionButton.text =
                                    fragment.requireTextResolver().getFormattedText(
                                    R.string.home_reminder_top_up_action_format,
                                    FormatUtils.formatPrice(reminderState.price)
                                )
                                fragment.reminderBinding!!.vgRoot.visibility = View.VISIBLE
                            }
                            is ServiceState.Suspended -> {
                                // Suspended empties the tariff card before filling the reminder,
                                // unlike Active and Pending.
                                fragment.clearTariff()
                                fragment.reminderBinding!!.reminderTitle.text =
                                    fragment.requireTextResolver().getFormattedText(
                                        R.string.home_reminder_you_have_debt_title,
                                        reminderState.options.joinToString(", ") {
                                            OptionNameExtractor(it)
                                        }
                                    )
                                fragment.reminderBinding!!.actionButton.text =
                                    fragment.requireTextResolver().getFormattedText(
                                        R.string.home_reminder_top_up_action_format,
                                        FormatUtils.formatPrice(reminderState.price)
                                    )
                                fragment.reminderBinding!!.vgRoot.visibility = View.VISIBLE
                                fragment.autoRefresh = false
                            }
                            is ServiceState.Disabled -> {
                                // Disabled uses fixed texts with no option names or price.
                                fragment.reminderBinding!!.reminderTitle.text = fragment.requireTextResolver().getText(R.string.home_reminder_not_enough_money_title)
                                fragment.reminderBinding!!.actionButton.text = fragment.requireTextResolver().getText(R.string.home_reminder_top_up_action)
                                fragment.reminderBinding!!.vgRoot.visibility = View.VISIBLE
                            }
                            is ServiceState.Unlimited -> {
                                // Unlimited hides the reminder and gives its space to the tariff
                                // card, which grows to 331sdp through the params object fetched
                                // above.
                                ViewHelpers.hide(fragment.reminderBinding!!.vgRoot)

                                tariffLayoutParams.height=fragment.dimensionResolver.requireDimensionPixels(R.dimen._331sdp)
                                fragment.tariffBinding!!.vgRoot.layoutParams=tariffLayoutParams
                            }
                            is ServiceState.Pending -> {
                                // Pending is the only state that turns on the unit for the data
                                // counter, while minutes and SMS stay off.
                                fragment.tariffBinding!!.reminderDataLeftCv.unitEnabled = true
                                fragment.tariffBinding!!.reminderMinutesLeftCv.unitEnabled = false
                                fragment.tariffBinding!!.reminderSmsLeftCv.unitEnabled = false
                                fragment.autoRefresh = true
                                fragment.reminderBinding!!.reminderTitle.text =
                                    fragment.requireTextResolver().getFormattedText(
                                        R.string.home_reminder_you_have_debt_title,
                                        reminderState.options.joinToString(", ") {
                                            OptionNameExtractor(it)
                                        }
                                    )
                                fragment.reminderBinding!!.actionButton.text =
                                    fragment.requireTextResolver().getFormattedText(
                                        R.string.home_reminder_top_up_action_format,
                                        FormatUtils.formatPrice(reminderState.price)
                                    )
                                fragment.reminderBinding!!.vgRoot.visibility = View.VISIBLE
                            }
                        }

                        // The notification permission is requested only once
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The view model's isSuspended flag is the gate here. It is set to
                            // true right after the request, so later success emissions in the same
                            // view model skip this block even if the permission is still not
                            // granted.
                            if (!fragment.viewModel.isSuspended) {
                                if (AndroidServices.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                    // The request goes through the activity with request code 1,
                                    // so the result is delivered to the activity's permission
                                    // callback, not to the fragment.
                                    fragment.requireActivity().requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                                    val viewModel = fragment.viewModel
                                    viewModel.isSuspended = true
                                    viewModel.repository.resetState()
                                }
                            }
                        }
                    }
                    is HomeViewModel.HomeScreenState.LoadingScreenState -> {
                        // Loading shows the shimmer layout, starts its five shimmer views, and
                        // hides the reminder, offer label, tariff card and wallet list until a
                        // later state reveals them.
                        fragment.binding!!.vgShimmerLayout.vgRoot.visibility = View.VISIBLE
                        fragment.binding!!.vgShimmerLayout.shimmerMsisdn.startShimmer()
                        fragment.binding!!.vgShimmerLayout.shimmerTitle.startShimmer()
                        fragment.binding!!.vgShimmerLayout.shimmerMoney.startShimmer()
                        fragment.binding!!.vgShimmerLayout.shimmerMoneyTitle.startShimmer()
                        fragment.binding!!.vgShimmerLayout.shimmerCurrentDebt.startShimmer()
                        ViewHelpers.hide(fragment.binding!!.vgReminder.vgRoot)
                        ViewHelpers.hide(fragment.binding!!.tvSelectOffer)
                        ViewHelpers.hide(fragment.binding!!.vgTariff.vgRoot)
                        ViewHelpers.hide(fragment.binding!!.recyclerView)
                    }
                }
            }
            // The menu branch maps the Boolean value straight onto the indicator: true shows it,
            // and false removes it from layout with GONE.
            1 -> {
                val fragment = target as MenuFragment
                val isMenuActive = value as Boolean
                when (isMenuActive) {
                    true -> fragment.binding.vNotificationIndicator.visibility = View.VISIBLE
                    false -> fragment.binding.vNotificationIndicator.visibility = View.GONE
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so the target must be the usage history
                // fragment and the value its parameter object.
                val fragment = target as UsageHistoryTemporaryFragment
                val historyData = value as UsageHistoryTemporaryViewModel.HistoryParameters

                // The spacing is held in an IntRef so the posted runnable reads the value chosen
                // below. It stays Int.MAX_VALUE for the Calls, SMS and Purchases filters and for
                // any ordinal past 4.
                val bottomSpacing = Ref.IntRef()
                bottomSpacing.element = Int.MAX_VALUE

                // The chips are chosen by enum position, so reordering the filter constants would
                // change which chip gets selected. Only the picked chip is set to selected here;
                // the others are left as they were.
                when (historyData.pickedFilter.ordinal) {
                    0 -> {
                        fragment.binding!!.tvAll.isSelected = true
                        // The All filter uses 0 spacing, and the Data filter uses the fragment's
                        // own bottomSpacing value.
                        bottomSpacing.element = 0
                    }
                    1 -> {
                        fragment.binding!!.tvData.isSelected = true
                        bottomSpacing.element = fragment.bottomSpacing
                    }
                    2 -> {
                        fragment.binding!!.tvCalls.isSelected = true
                    }
                    3 -> {
                        fragment.binding!!.tvSms.isSelected = true
                    }
                    4 -> {
                        fragment.binding!!.tvPurchases.isSelected = true
                    }
                    else -> {}
                }

                // Posting to the list view queues the runnable on the view's message queue, so it
                // runs after the current pass rather than inside this callback.
                fragment.binding!!.rvUsageHistory.post(IndexedRunnable(fragment, 4, bottomSpacing))

                // New listeners are built on each emission, so every chip's listener works with
                // the latest parameters.
                fragment.binding!!.tvAll.setOnClickListener(AllFilterClickListener(historyData, fragment))
                fragment.binding!!.tvData.setOnClickListener(DataFilterClickListener(historyData, fragment))
                fragment.binding!!.tvCalls.setOnClickListener(CallsFilterClickListener(historyData, fragment))
                fragment.binding!!.tvSms.setOnClickListener(SmsFilterClickListener(historyData, fragment))
                fragment.binding!!.tvPurchases.setOnClickListener(PurchasesFilterClickListener(historyData, fragment))

                val adapter = fragment.usageHistoryAdapter2
                val lifecycle = fragment.lifecycle

                // The adapter is cleared only when it already holds items. Empty paging data is
                // submitted and resetItems is called before a new load starts.
                if (adapter.itemCount > 0) {
                    adapter.submitData(lifecycle, PagingData.empty())
                    adapter.resetItems()
                }

                // The previous loader job is cancelled before a new one starts, so results from an
                // older filter or date range do not arrive after the new ones. On the first
                // emission navigator is null and the ?. skips the cancel.
                fragment.navigator?.cancel(null)
                // The loader runs in the scope returned for the fragment's lifecycle. The job is
                // kept in navigator so the next emission can cancel it.
                fragment.navigator = FormatUtils.coroutineScope(fragment.lifecycle).launch { UsageHistoryLoader(fragment, historyData).load() }

                // When the from and to dates are equal, the label shows a single day and month
                // such as "5 Mar". A range instead goes through the string resource, with both
                // dates formatted using the day-month pattern.
                fragment.binding!!.usageCalendar.text =
                    if (historyData.pickedToDate == historyData.pickedFromDate) {
                        // Italian locales format with the default locale, all others with the UK one
                        if (Locale.getDefault() == Locale.ITALY || Locale.getDefault() == Locale.ITALIAN)
                            // Without a locale argument, the pattern formats the month name using
                            // the default locale.
                            historyData.pickedFromDate.format(DateTimeFormatter.ofPattern("d MMM")) else
                            historyData.pickedFromDate.format(DateTimeFormatter.ofPattern("d MMM", Locale.UK))
                    } else {
                        // Both ends of the range pass through q_2.m with the same DayMonthFormat
                        // pattern before they are inserted into the string resource.
                        fragment.requireTextResolver().getFormattedText(R.string.usage_history_calendar_button_text, q_2.m(historyData.pickedFromDate, DateFormatPattern.DayMonthFormat), q_2.m(historyData.pickedToDate,
                            DateFormatPattern.DayMonthFormat))
                    }
            }
        }
    }
}
