/*
 * Requests one new referral code and, when it succeeds with data, builds its item, emits a
 * ReferralCodeAdded event and raises the count shown in the main text. Failures go to
 * onCodeStatusChanged with false.
 */
package referfriend

import app.event.Event
import app.network.NetworkResponse
import app.livedata.updateLiveData
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class NewCodeCoroutine(private val viewModel: ReferFriendViewModel) {
  suspend fun run() {
    viewModel.setLoading(false, false)

    when (val result = viewModel.repository.getReferralCode()) {
      is NetworkResponse.Success -> {
        viewModel.setIdle()
        val codeResponse = result.data
        // A response with success false or null data only resets the loading state.
        if (codeResponse.success) {
          codeResponse.data?.let {
            val formatter = when (Locale.getDefault()) {
              Locale.ITALY, Locale.ITALIAN -> DateTimeFormatter.ofPattern("d MMM yyyy")
              else -> DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK)
            }
            // Needs mgmSettings from an earlier fetch, and the expiry is the settings' toDate, not
            // the code's.
            val expiry = viewModel.mgmSettings!!.toDate.format(formatter)
            val referralCode = viewModel.buildReferralItem(it, expiry)
            viewModel.events.updateLiveData(Event(ReferFriendViewModel.UiEvent.ReferralCodeAdded(referralCode)))
            viewModel.referralCount++
            viewModel.updateMainText(viewModel.referralCount)
          }
        }
      }
      is NetworkResponse.Failure -> {
        viewModel.setIdle()
        viewModel.onCodeStatusChanged(result, false)
      }
    }
  }
}
