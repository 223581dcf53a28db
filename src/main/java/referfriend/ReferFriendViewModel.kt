/*
 * Keeps the refer-a-friend screen's state: the referral code list, the generate button visibility
 * with its main text, and one-shot events for new codes and errors. Loading starts as soon as the
 * view model is created. updateMainText and buildReferralItem both need mgmSettings to be set
 * first, and updateMainText also needs uiState to hold a value, which init provides.
 */
package referfriend

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import app.referral.ui.ReferralViewHolder
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ExternalConfigResponse
import com.selralin.cylatix.core.models.responses.ReferralCodeModel
import app.event.Event
import kotlinx.coroutines.launch
import app.livedata.publish
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class ReferFriendViewModel(val repository: UnoRepository) : LoadingViewModel() {

    /**
     * Starts at 0, and while it stays 0, updateMainText hides the generate button for any
     * non-negative count.
     */
    var maxReferrals = 0
    var referralCount = 0

    val uiState = MutableLiveData<UiState>()
    /**
     * Each value is wrapped in an Event, so the observer handles it once even if it is redelivered
     * after the view is recreated.
     */
    val events = MutableLiveData<Event<UiEvent>>()
    var referralCodes = MutableLiveData<List<ReferralViewHolder.Item>>()
    var referralList = arrayListOf<ReferralViewHolder.Item>()
    var mgmSettings: ExternalConfigResponse.MgmSettings? = null

    init {
        // Sets the first state before any load, so the button stays invisible until updateMainText
        // runs and so that its non-null read of uiState holds.
        uiState.value = UiState(View.INVISIBLE, "")
        viewModelScope.launch {
            loadReferralCodes(this@ReferFriendViewModel)
        }
    }

    data class UiState(
        val generateCodeVisibility: Int,
        val mainText: CharSequence
    )

    sealed class UiEvent {
        class ReferralCodeAdded(val referralCode: ReferralViewHolder.Item) : UiEvent()
        data class DefaultErrorScreen(val withNavigation: Boolean) : UiEvent()
        data class NetworkErrorScreen(val withNavigation: Boolean) : UiEvent()
    }

    /**
     * Turns a failed request into an error event: NoResponse shows the network error dialog, and
     * every other failure shows the default one. withNavigation is passed through so the dialog
     * action can navigate back after closing.
     */
    fun onCodeStatusChanged(
        failure: NetworkResponse.Failure,
        withNavigation: Boolean
    ) = when (failure) {
        is NetworkResponse.Failure.NoResponse -> {
            events.publish(Event(UiEvent.NetworkErrorScreen(withNavigation)))
        }
        is NetworkResponse.Failure.RequestError,
        is NetworkResponse.Failure.ServerError -> {
            events.publish(Event(UiEvent.DefaultErrorScreen(withNavigation)))
        }
        else -> {
            events.publish(Event(UiEvent.DefaultErrorScreen(withNavigation)))
        }
    }

    /**
     * The expiration date is inserted into a localized string template. Status comes from the
     * model, and the program's active flag comes from mgmSettings, which must not be null.
     */
    fun buildReferralItem(
        model: ReferralCodeModel,
        expirationDate: String
    ) = ReferralViewHolder.Item(
        codeName = model.code,
        expirationDate = dataStore.getFormattedText(
            R.string.refer_a_friend_expiration_date,
            expirationDate
        ),
        codeStatus = model.status,
        referralProgramStatus = mgmSettings!!.isActive
    )

    /**
     * Compares the code count with maxReferrals. With a maximum of 3, a count of 2 shows the
     * button and the text with the limit and end date, while a count of 3 hides it and shows only
     * the end date.
     */
    fun updateMainText(codesCount: Int) {
        val currentState = uiState.value!!
        val newState = if (codesCount < maxReferrals) {
            currentState.copy(
                generateCodeVisibility = View.VISIBLE,
                mainText = dataStore.getFormattedText(
                    R.string.refer_a_friend_main_text,
                    maxReferrals.toString(),
                    mgmSettings!!.toDate.toDateString()
                )
            )
        } else {
            currentState.copy(
                generateCodeVisibility = View.GONE,
                mainText = dataStore.getFormattedText(
                    R.string.refer_a_friend_main_second_text,
                    mgmSettings!!.toDate.toDateString()
                )
            )
        }
        uiState.publish(newState)
    }
}

// Italian locales use the default formatter, all others are formatted with the UK locale
private fun LocalDateTime.toDateString(): String {
    // Both branches use the pattern day, month, two-digit year; only the locale given to the
    // formatter differs.
    val locale = Locale.getDefault()
    // Locale.ITALIAN has no country, so a default such as Italian in Switzerland matches neither
    // value and takes the UK branch.
    return if (locale == Locale.ITALY || locale == Locale.ITALIAN) {
        format(DateTimeFormatter.ofPattern("dd.MM.yy"))
    } else {
        format(DateTimeFormatter.ofPattern("dd.MM.yy", Locale.UK))
    }
}
