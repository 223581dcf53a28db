package app.home

import com.selralin.cylatix.databinding.FragmentTabHomeBinding
import com.selralin.cylatix.databinding.ItemHomeTariffCardBinding

// The home tab's views and state under the second set of names the observer and the gesture
// listener read: each is the one view or value of the first set.

val FragmentTabHomeBinding.scrollView get() = vgScrollView

val ItemHomeTariffCardBinding.reminderTariffTitle get() = tvTariffName
val ItemHomeTariffCardBinding.reminderTariffStatus get() = tvNoticeText
val ItemHomeTariffCardBinding.reminderDataLeftCv get() = vProgressBackgroundViewData
val ItemHomeTariffCardBinding.reminderMinutesLeftCv get() = vProgressBackgroundViewMin
val ItemHomeTariffCardBinding.reminderSmsLeftCv get() = vProgressBackgroundViewSms
val ItemHomeTariffCardBinding.reminderMinutesLeftText get() = tvVoiceLeft
val ItemHomeTariffCardBinding.reminderSmsLeftText get() = tvSmsLeft

val HomeViewModel.HomeScreenState.SuccessScreenState.state get() = successfulStateModel
val HomeViewModel.SuccessfulStateModel.msisdnSuspended get() = msisdnIsSuspended
val HomeViewModel.SuccessfulStateModel.tariffItemNotice get() = tariffItemNoticeText

val HomeFragment.walletDarkAdapter get() = adapter

/** The main screen's row of tab items (menu, home, chat), whose second holds the home tab icon. */
val app.databinding.MainBinding.root get() = vgTabHome.parent as android.view.ViewGroup
