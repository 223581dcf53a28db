/*
 * Loads the offers shown by the view model, storing three repository values in its fields and
 * branching on the referral count stored in activationMode. Each branch filters options, converts
 * them with toOfferItem, sorts them with OfferComparator and writes either a list state or an
 * empty-notice state to offersState. Failures emit an error screen, and setIdle runs on both
 * outcomes.
 */
package ui.availableoffers

import com.selralin.cylatix.R
import ui.availableoffers.AvailableOffersViewModel.OffersViewState

internal suspend fun AvailableOffersViewModel.fetch() {
    setLoading(false, false)
    this.dataThreshold = repository.getMsisdnId()
    this.voiceOffNetThreshold = repository.getSelectedMsisdnId()
    this.activationMode = repository.getReferralCount()
    // A count of exactly zero shows the extras instead of the options for change
    if (activationMode == null || activationMode != 0) {
        // A null count also takes this branch, so only a count of exactly zero reaches the extras.
        repository.getOptionsForChange().doOnSuccess {
            setIdle()
            val isMainOptionActive = repository.getIsMainOptionActive()
            // Null data yields an empty list through orEmpty, which then shows the empty notice.
            val offers = it.data?.filter { option ->
                option.type == "Option" && option.dependantOptionIds.isNullOrEmpty()
            }?.map { option -> toOfferItem(option) }?.sortedWith(OfferComparator()).orEmpty()
            // Offers are shown only when the filtered list is non-empty and the main option is
            // active; otherwise the empty message appears.
            offersState.value = if (offers.isNotEmpty() && isMainOptionActive) {
                OffersViewState.OffersState(offers)
            } else {
                OffersViewState.EmptyOptionsState(noticeText = dataStore.getString(R.string.available_offers_no_available_offers_text))
            }
        }.doOnFailure {
            setIdle()
            AvailableOffersViewModel.emitErrorScreen(this@fetch, it, true)
        }
    } else {
        repository.getExtras().doOnSuccess {
            setIdle()
            // Only a null dependantOptionIds excludes nothing here, so an empty list still passes,
            // unlike the isNullOrEmpty check in the other branch.
            val offers = it.data?.options?.availableOptions?.filter { option ->
                option.dependantOptionIds == null
            }?.map { option -> toOfferItem(option) }?.sortedWith(OfferComparator()).orEmpty()
            offersState.value = if (offers.isNotEmpty()) {
                OffersViewState.OffersState(offers)
            } else {
                OffersViewState.EmptyOptionsState(noticeText = dataStore.getString(R.string.available_offers_no_available_offers_text))
            }
        }.doOnFailure {
            setIdle()
            AvailableOffersViewModel.emitErrorScreen(this@fetch, it, true)
        }
    }
}
