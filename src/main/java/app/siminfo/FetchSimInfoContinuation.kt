/*
 * Reads the subscription from the cached source and turns it into the SIM info screen state, or
 * into a one-shot error event. The success and failure handlers both call setIdle first, then
 * either replace uiState.value or emit to errorEvent, and dates shown on screen go through
 * toDisplayDate.
 */
package app.siminfo

import app.event.Event
import app.network.NetworkResponse
import app.siminfo.SimInfoViewModel.SimInfoError
import app.siminfo.SimInfoViewModel.UiState as SimInfoUiState
import app.source.DataSource
import com.selralin.cylatix.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.livedata.emit

internal suspend fun SimInfoViewModel.fetch() {
    // Runs before the suspending repository call, so the loading state is already set while the
    // request is in flight.
    setLoading(false, true)
    repository
        .getSubscriptions(DataSource.CACHED)
        .doOnSuccess { response ->
            setIdle()
            // A success with null data leaves uiState untouched after setIdle.
            response.data?.let { subscription ->
                val resources = dataStore
                // A suspended subscription, or one whose lastUpdated is later than its
                // suspensionDate, gets the orange suspended text; every other subscription gets
                // the black active text.
                if (subscription.isLCPSuspended || subscription.lastUpdated > subscription.suspensionDate) {
                    // Without SIM data the PUK line shows the literal Unavailable.
                    val pukCode =
                        subscription.simData?.run {
                            this.puk1
                        } ?: "Unavailable"
                    uiState.value =
                        SimInfoUiState(
                            simStatusText = resources.getText(R.string.sim_info_status_suspended_text),
                            simStatusColor = settings.resolveColor(R.color.dark_orange),
                            suspensionDateText =
                                resources.getFormattedText(
                                    R.string.sim_info_date_suspended_status_text,
                                    subscription.deactivationDate.toDisplayDate(),
                                ),
                            pukText = resources.getFormattedText(R.string.sim_info_puk_text, pukCode),
                        )
                } else {
                    val pukCode =
                        subscription.simData?.run {
                            this.puk1
                        } ?: "Unavailable"
                    uiState.value =
                        SimInfoUiState(
                            simStatusText = resources.getText(R.string.sim_info_status_active_text),
                            simStatusColor = settings.resolveColor(R.color.black),
                            suspensionDateText =
                                resources.getFormattedText(
                                    R.string.sim_info_date_active_status_text,
                                    subscription.deactivationDate.toDisplayDate(),
                                ),
                            pukText = resources.getFormattedText(R.string.sim_info_puk_text, pukCode),
                        )
                }
            }
        }.doOnFailure { failure ->
            setIdle()
            // Only NoResponse maps to NetworkError; every other failure becomes GenericError, each
            // wrapped in a new Event.
            when (failure) {
                is NetworkResponse.Failure.NoResponse -> errorEvent.emit(Event(SimInfoError.NetworkError))
                else -> errorEvent.emit(Event(SimInfoError.GenericError))
            }
        }
}

// Italian locales format with the default locale, all others with the UK one
private fun LocalDateTime.toDisplayDate(): String =
    when (Locale.getDefault()) {
        // The when compares whole Locale values, so only it_IT and plain it match here, and other
        // Italian variants use the UK branch. Both patterns render day 5 of month 3 as 05.03
        // followed by the last two year digits.
        Locale.ITALY, Locale.ITALIAN -> this.format(DateTimeFormatter.ofPattern("dd.MM.yy"))
        else -> this.format(DateTimeFormatter.ofPattern("dd.MM.yy", Locale.UK))
    }
