/*
 * Loads the referral screen by starting the codes request alongside the settings request and
 * merging both into one result. It then fills the view model's settings, limit, item list and
 * count. The settings result is checked first, and if it failed, the codes result is never awaited
 * and is dropped. Any failure goes to onCodeStatusChanged with true.
 */
package referfriend

import app.network.NetworkResponse
import app.livedata.updateLiveData
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class FetchCoroutine(private val viewModel: ReferFriendViewModel) {
  suspend fun run(scope: CoroutineScope) {
    viewModel.setLoading(false, false)
    // async lets this request run while the settings call below suspends.
    val allReferralCodes = scope.async { viewModel.repository.getReferralCodes() }
    val settingsResult = viewModel.repository.getExternalConfig()

    val result = when (settingsResult) {
      is NetworkResponse.Success -> {
        when (val codesFetchResult = allReferralCodes.await()) {
          is NetworkResponse.Success -> {
            NetworkResponse.Success(settingsResult.data to codesFetchResult.data)
          }
          is NetworkResponse.Failure -> codesFetchResult
        }
      }
      is NetworkResponse.Failure -> {
        settingsResult
      }
    }

    when (result) {
      is NetworkResponse.Success -> {
        val (settingsResponse, codesResponse) = result.data
        viewModel.setIdle()

        // Both payloads must be present; otherwise only setIdle has taken effect.
        if (settingsResponse.data != null && codesResponse.data != null) {
          val externalSettings = settingsResponse.data!!.mgmSettings
          viewModel.maxReferrals = externalSettings.maxCodeCount
          viewModel.mgmSettings = externalSettings

          val codes = codesResponse.data!!
          // Groups codes by status through ReferralStatusComparator, newest first within a group;
          // null codes give an empty list.
          val model = codes.codes?.sortedWith(
            ChainedReferralComparator(ReferralStatusComparator())) ?: listOf()

          for (code in model) {
            val formatter = when (Locale.getDefault()) {
              Locale.ITALY, Locale.ITALIAN -> DateTimeFormatter.ofPattern("d MMM yyyy")
              else -> DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK)
            }
            // Every item gets the same expiry, which comes from the settings' toDate set just
            // above and not from the code.
            val expiry = viewModel.mgmSettings!!.toDate.format(formatter)
            val item = viewModel.buildReferralItem(code, expiry)
            viewModel.referralList.add(item)
          }

          viewModel.referralCodes.updateLiveData(viewModel.referralList)
          viewModel.referralCount = codes.count
          viewModel.updateMainText(viewModel.referralCount)
        }
      }
      is NetworkResponse.Failure -> {
        viewModel.setIdle()
        viewModel.onCodeStatusChanged(result, true)
      }
    }
  }
}
