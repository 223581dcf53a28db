/*
 * Checks how the repository behaves when the backend expires a session after a successful login.
 * The first test expects fetching subscriptions from the API to still succeed. The second clears
 * the stored session first and expects a server error. Each test gets a fresh test stack in setUp
 * and stops Koin in tearDown, so the order login, expire, fetch always starts from a new state.
 */
package app.session

import api.TestStack
import api.UnoRepository
import app.network.NetworkResponse
import app.source.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An expired session is answered by logging in again with the stored credentials, then retrying. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerExceptionsInterceptorTest {
    private lateinit var repository: UnoRepository

    @Before
    fun setUp() {
        repository = TestStack.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun expiredSessionLogsInAgain() = runBlocking {
        assertTrue(repository.login("3331234567", "Cyla2024!") is NetworkResponse.Success)
        // Sessions are expired only after the login succeeded, so the next call meets a stale
        // session rather than none.
        TestStack.backend.expireSessions()
        val subscription = repository.getSubscriptions(DataSource.FROM_API)
        // The response's text is the assertion message, so a failure shows what came back instead.
        assertTrue(subscription.toString(), subscription is NetworkResponse.Success)
    }

    @Test
    fun expiredSessionWithoutCredentialsFails() = runBlocking {
        assertTrue(repository.login("3331234567", "Cyla2024!") is NetworkResponse.Success)
        // Clearing before expiring leaves nothing to log in again with, so the retry cannot
        // recover and the error reaches the caller.
        repository.clearSession()
        TestStack.backend.expireSessions()
        assertTrue(repository.getSubscriptions(DataSource.FROM_API) is NetworkResponse.Failure.ServerError)
    }
}
