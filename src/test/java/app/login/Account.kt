package app.login

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import api.UnoRepository
import api.UserPreferences
import app.login.password.PasswordFragment
import app.main.MainFragment
import app.otp.viewmodel.EnterOtpFragment
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import onboarding.LottieOnboardingFragment
import org.koin.core.context.GlobalContext

/** The account screens driven as a user drives them, on top of the app driver of the start tests. */
object Account {
    val repository: UnoRepository get() = GlobalContext.get().get()
    val preferences: UserPreferences get() = GlobalContext.get().get()

    /** A fresh start without a session: onboarding, skip, the phone number screen. */
    fun phoneNumberScreen(): Pair<MainActivity, EnterMsisdnFragment> {
        val activity = AppDriver.launch().get()
        val onboarding = AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        AppDriver.idle(1_000)
        onboarding.requireView().findViewById<View>(R.id.tvSkip).performClick()
        return activity to AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }

    /** The phone number screen with the number typed and Next tapped. */
    fun submitNumber(number: String): MainActivity {
        val (activity, screen) = phoneNumberScreen()
        type(screen.requireView().findViewById<EditText>(R.id.etUsername), number)
        click(screen, R.id.tvNext)
        return activity
    }

    /** The password typed and Continue tapped. */
    fun logIn(screen: PasswordFragment, password: String) {
        type(screen.requireView().findViewById<EditText>(R.id.etPassword), password)
        click(screen, R.id.tvContinue)
    }

    /** The code typed; the screen checks it by itself. */
    fun enterOtp(screen: EnterOtpFragment, code: String) {
        type(screen.requireView().findViewById<EditText>(R.id.etOtp), code)
        AppDriver.idle(1_000)
    }

    /** A start with a stored session (and passcode, when given): the screen the app opens. */
    fun signedIn(passcode: String? = null): MainActivity {
        runBlocking {
            repository.login("3331234567", "Cyla2024!")
            passcode?.let { repository.setPasscode(it) }
        }
        return AppDriver.launch().get()
    }

    fun main(activity: MainActivity): MainFragment = AppDriver.waitForScreen(activity, MainFragment::class.java)

    /** Types the text a key at a time, as the keyboard does. */
    fun type(field: EditText, text: String) {
        text.forEach { field.text.append(it) }
        AppDriver.idle(100)
    }

    fun click(view: View) {
        view.performClick()
        AppDriver.idle(800)
    }

    fun click(fragment: Fragment, id: Int) = click(fragment.requireView().findViewById<View>(id))

    fun texts(fragment: Fragment): List<String> = AppDriver.texts(fragment.requireView())

    fun showing(fragment: Fragment, text: String) =
        AppDriver.waitFor { texts(fragment).takeIf { list -> list.any { text in it } } }

    /** The dialog of the given class shown by the router (sheets) or by a screen (result messages). */
    fun <T : DialogFragment> dialog(activity: MainActivity, type: Class<T>): T = AppDriver.waitFor {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        all(activity.supportFragmentManager.fragments).firstOrNull { type.isInstance(it) && it.isResumed }?.let(type::cast)
    }

    /** The passcode keypad: one digit key after another. */
    fun typePasscode(screen: passcode.PasscodeFragment, digits: String, settle: Long = 1_500) {
        // The keypad works once the screen has loaded its state (the stored passcode).
        AppDriver.waitFor { screen.viewModel.uiState.value }
        val keys = listOf(R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine)
        digits.forEach {
            screen.requireView().findViewById<View>(keys[it - '0']).performClick()
            AppDriver.idle(100)
            Thread.sleep(60) // a key ignores a repeat within 50 ms of the wall clock
        }
        AppDriver.idle(settle)
    }
}

/** The menu tab of the main screen, with a stored session. */
fun Account.menu(activity: MainActivity = signedIn()): Pair<MainActivity, app.menu.MenuFragment> {
    val main = main(activity)
    AppDriver.idle(800)
    main.requireView().findViewById<View>(R.id.vgTabMenu).performClick()
    val menu = AppDriver.waitFor {
        main.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? app.menu.MenuFragment
    }
    AppDriver.idle(800)
    return activity to menu
}

/** The screen of a menu entry, opened from the menu. */
fun <T : Fragment> Account.fromMenu(entry: Int, type: Class<T>, start: MainActivity = signedIn()): Pair<MainActivity, T> {
    val (activity, menu) = menu(start)
    click(menu, entry)
    return activity to AppDriver.waitForScreen(activity, type)
}

/** Settings, opened from the menu. */
fun Account.settings(start: MainActivity = signedIn()) = fromMenu(R.id.tvSettings, app.settings.SettingsFragment::class.java, start)

/** A start with a stored passcode, entered on the passcode screen the app opens. */
fun Account.unlocked(code: String): MainActivity {
    val activity = signedIn(code)
    typePasscode(AppDriver.waitForScreen(activity, passcode.PasscodeFragment::class.java), code)
    return activity
}
