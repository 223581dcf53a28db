package api

import app.network.AccessDeniedError
import app.network.FailedLoginsError
import app.network.Idle
import app.network.NetworkResponse
import app.source.DataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account, voucher and option rules, through the app's repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoryBackendTest {
    private lateinit var repository: UnoRepository

    @Before
    fun setUp() {
        repository = TestStack.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loginLocksAfterFailedAttempts() = runBlocking {
        for (attempt in 1..4) {
            val failure = repository.login("3337654321", "wrong") as FailedLoginsError
            assertEquals(attempt, failure.failedLogins)
        }
        assertEquals(AccessDeniedError, repository.login("3337654321", "wrong"))
        assertEquals(AccessDeniedError, repository.login("3337654321", "Secret123!"))
    }

    @Test
    fun voucherCreditsOnce() = runBlocking {
        assertTrue(repository.login("3331234567", "Cyla2024!") is NetworkResponse.Success)
        assertTrue(repository.pay("VCH0000010") is NetworkResponse.Success)
        val main = repository.getSubscriptions(DataSource.FROM_API).get()!!.data!!.wallets.first { it.type == "Main" }
        assertEquals(22.5, main.balance, 0.001)
        assertEquals(Idle, repository.pay("VCH0000010"))
    }

    @Test
    fun activatedOptionIsListed() = runBlocking {
        assertTrue(repository.login("3331234567", "Cyla2024!") is NetworkResponse.Success)
        assertTrue(repository.removeOption(12) is NetworkResponse.Success)
        val active = repository.getExtras().get()!!.data!!.options.activeOptions
        assertTrue(active.any { it.id == 12 })
    }
}
