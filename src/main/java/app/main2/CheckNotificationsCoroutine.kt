/*
 * Asks the repository about notifications; on success its data goes into hasNotifications, and
 * failure changes nothing.
 */
package app.main2

class CheckNotificationsCoroutine(
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke() {
        viewModel.repository
            .checkNotifications()
            .doOnSuccess {
                viewModel.hasNotifications.value = it.data
            }
            .doOnFailure {
            }
    }
}
