/*
 * Tests of the Router taken from Koin. The Repository here is used only to build commands and to
 * register a dialog handler. One test queues a command with no navigator attached and then
 * attaches a recording Navigator. The other tests run the app to follow a forward command and
 * back, or deliver the same dialog result key twice.
 */
package navigation

import android.os.Looper
import app.bottomsheet.BottomSheetResult
import app.navigation.ForwardCommand
import app.navigation.NavigationCommand
import app.navigation.Navigator
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import onboarding.LottieOnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The navigation rules: commands wait for a navigator, back returns, dialog results reach their handler once.
@RunWith(RobolectricTestRunner::class)
class RouterTest {
    @After
    fun tearDown() = AppDriver.finish()

    private val router get() = GlobalContext.get().get<Router>()
    private val navigator get() = GlobalContext.get().get<Repository>()

    @Test
    fun commandsWaitUntilANavigatorAttaches() {
        val applied = ArrayList<NavigationCommand>()
        // No activity is launched in this test, so no navigator is attached and the command has to
        // wait.
        router.forward(navigator.deleteItem(null))
        shadowOf(Looper.getMainLooper()).idle()
        // Even after the looper has run, the command stays in pendingCommands.
        assertEquals(1, router.state.pendingCommands.size)
        // Setting the navigator hands over the queued command at once: the checks below run
        // without idling the looper.
        router.state.navigator = object : Navigator {
            override fun navigate(commands: Array<out NavigationCommand>) {
                applied.addAll(commands)
            }
        }
        assertTrue(applied.single() is ForwardCommand)
        assertTrue(router.state.pendingCommands.isEmpty())
    }

    @Test
    fun backReturnsToThePreviousScreen() {
        AppDriver.backend()
        val activity = AppDriver.launch().get()
        val onboarding = AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        // This command opens the phone number screen, as the next wait shows.
        router.forward(navigator.deleteItem(null))
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        router.goBack()
        assertEquals(onboarding.javaClass, AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java).javaClass)
    }

    @Test
    fun dialogResultReachesItsHandlerOnce() {
        val choices = ArrayList<BottomSheetResult.BottomSheetChoice>()
        navigator.confirmLogout { _, choice -> choices.add(choice) }
        router.deliverResult("LogoutBottomSheetFragment.key_dialog_result", BottomSheetResult.BottomSheetChoice.Yes)
        // The second delivery under the same key reaches no handler, so the list keeps only Yes.
        router.deliverResult("LogoutBottomSheetFragment.key_dialog_result", BottomSheetResult.BottomSheetChoice.No)
        assertEquals(listOf(BottomSheetResult.BottomSheetChoice.Yes), choices)
    }
}
