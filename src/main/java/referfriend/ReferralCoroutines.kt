package referfriend

import kotlinx.coroutines.coroutineScope

/** Loads the programme settings and the user's codes together. */
internal suspend fun loadReferralCodes(viewModel: ReferFriendViewModel) = coroutineScope {
    FetchCoroutine(viewModel).run(this)
}

/** Asks the server for one more code. */
internal suspend fun generateNewCode(viewModel: ReferFriendViewModel) = NewCodeCoroutine(viewModel).run()
