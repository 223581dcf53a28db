package com.selralin.cylatix.ui.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentFactory
import app.main2.MainViewModel
import app.main2.ResultObserver
import app.navigation.NavigationState
import com.selralin.cylatix.databinding.ActivityHostBinding
import dev.chrisbanes.insetter.applyInsetter
import app.event.Event
import app.extensions.hide
import app.livedata.send
import java.time.LocalDateTime
import navigation.FragmentNavigator
import navigation.Repository
import navigation.Router
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityHostBinding

    // Model
    private val viewModel: MainViewModel by viewModel()

    // Navigation
    init {
        // Screens and dialogs are built by the route creators' fragment factory.
        supportFragmentManager.fragmentFactory = FragmentFactory()
    }
    private val navigator = FragmentNavigator(this)
    private val navigatorHolder: NavigationState get() = cacheStore.state
    val cacheStore: Router by inject()

    val preferences: Repository by inject()

    private var lastPauseTime: LocalDateTime? = null
    var backPressEnabled = true

    /**
     * Minutes the app may stay in the background before a forced logout on resume.
     */
    private val forceLogoutPeriodInMin = 1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Let the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val statusBarColor = Color.TRANSPARENT
        window.statusBarColor = statusBarColor

        findViewById<View>(android.R.id.content)!!.applyInsetter {
            type(navigationBars = true, ime = true) { margin(bottom = true) }
        }

        // Observe result events emitted from ViewModel
        viewModel.events.observe(this, ResultObserver(this))

        // Without intent data, start with the offers event
        val uri: Uri? = intent.data
        val args = intent.extras

        if (uri == null) {
            viewModel.events.send(Event(MainViewModel.UiEvent.ShowOffers))
        }
    }

    override fun onPause() {
        // The navigator is detached while paused and attached again in onResumeFragments.
        navigatorHolder.navigator = null
        lastPauseTime = LocalDateTime.now()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val time = lastPauseTime

        // Check to see if app was backgrounded for more than allowed grace period, if yes, logout
        if (time?.plusMinutes(forceLogoutPeriodInMin)?.isBefore(LocalDateTime.now()) == true) {
            viewModel.forceLogout()
            // Clearing the time keeps a later resume from logging out again for the same pause.
            lastPauseTime = null
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // The navigator is attached here, once fragments are resumed, rather than in onResume.
        navigatorHolder.navigator = navigator
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Asks the view model to refresh the account data.
     */
    fun refreshData() {
        viewModel.accountRefresh()
    }

    /**
     * Hides the loader views if the loader is visible, re-enables back press and
     * schedules a refresh of the active order on the decor view.
     */
    fun hideLoader() {
        // Without a visible loader, backPressEnabled is left as it is and no refresh is posted.
        if (binding.pbLoader.isVisible.not()) {
            return
        }
        backPressEnabled = true
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding.pbLoader.hide()
        binding.ivBlurBackground.hide()
        binding.vBackgroundPb.hide()

        // Posting runs the refresh in a later main-thread message instead of inside the back-press
        // call.
        this.window?.decorView?.post {
            viewModel.refreshActiveOrder()
        }
    }

    override fun onBackPressed() {
        // While this is false, back presses are ignored completely.
        if (backPressEnabled.not()) {
            return
        }

        // Hide the loader before going back
        hideLoader()
        super.onBackPressed()
    }
}
