/*
 * Runs the onboarding screen: it binds the layout, creates a LottieAnimationManager over that
 * binding, and turns horizontal swipes on the animation view into page changes. While a finger
 * drags, each move feeds a progress value to the manager. On release, the page either advances or
 * the animation snaps back. currentPage is the shared state between the swipe callbacks,
 * advancePage and the manager calls. The binding and manager are created in onViewCreated and
 * released in onDestroyView.
 */
package onboarding

import android.os.Bundle
import android.view.View

import app.loading.BaseFragment

import com.selralin.cylatix.R
import com.selralin.cylatix.ui.onboarding.LottieAnimationManager

import com.selralin.cylatix.databinding.FragmentLottieBinding

import kotlin.properties.Delegates

import org.koin.androidx.viewmodel.ext.android.viewModel

import splash.SplashViewModel

class LottieOnboardingFragment : BaseFragment(R.layout.fragment_lottie) {

    override val viewModel: SplashViewModel by viewModel()

    private var binding: FragmentLottieBinding? = null

    /**
     * Delegates.notNull makes any read before onViewCreated assigns it throw
     * IllegalStateException, so onDestroyView relies on onViewCreated having run first.
     */
    private var animationManager: LottieAnimationManager by Delegates.notNull()

    /**
     * Starts at 0, but onViewCreated immediately moves it to 1; after that, advancePage keeps it
     * within 1..3.
     */
    private var currentPage: Int = 0


    /**
     * Stopping the animation and dropping the binding before super.onDestroyView keeps the manager
     * from driving views that are being torn down.
     */
    override fun onDestroyView() {
        animationManager.stop()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentLottieBinding.bind(view).apply {
            binding = this
            animationManager = LottieAnimationManager(this)
            vTabFirst.isEnabled = true
            vTabSecond.isEnabled = false
            vTabThird.isEnabled = false

            tvSkip.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(view: View) {
                    // Debounce: a click counts only if more than 750 ms have passed since the last
                    // accepted one. A second tap 500 ms after the first is ignored. Each listener
                    // object keeps its own lastClickTime, so skip and go-forward are timed
                    // separately.
                    if (System.currentTimeMillis() - lastClickTime > 750L) {
                        lastClickTime = System.currentTimeMillis()
                        // Код при успешном клике
                        sessionStore.update(biometricStore.read(null))
                    }
                }
            })

            // Runs the same debounced sessionStore update as the skip button.
            tvGoForward.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(view: View) {
                    if (System.currentTimeMillis() - lastClickTime > 750L) {
                        lastClickTime = System.currentTimeMillis()
                        // Код при успешном клике
                        sessionStore.update(biometricStore.read(null))
                    }
                }
            })

            vAnimation.setOnTouchListener(
                SwipeTouchListener(
                    requireContext(),
                    onSwipeNext = { progress: Float, isEnd: Boolean ->
                        if (isEnd) {
                            // The progress arrives already scaled by SwipeTouchListener to |dx| /
                            // (0.75 × width) × 0.3. So on a 1080 px wide screen, the drag must
                            // exceed about 459 px before its release commits a page change.
                            if (progress > 0.17f) {
                                advancePage(1)
                                animationManager.animateToState(currentPage)
                            } else {
                                // A release below the threshold re-animates to the state that
                                // matches the current page, undoing the partial drag.
                                when (currentPage) {
                                    0 -> animationManager.animateToState(1)
                                    1 -> animationManager.animateToState(1)
                                    2 -> animationManager.animateToState(2)
                                    3 -> animationManager.animateToState(3)
                                }
                            }
                        } else {
                            // During the drag the manager blends from the current page toward the
                            // next one. The target passed here is not clamped, unlike advancePage.
                            animationManager.updateProgress(
                                currentProgress = progress,
                                previousItem = currentPage,
                                currentItem = currentPage + 1
                            )

                        }
                    },
                    onSwipePrevious = { progress: Float, isEnd: Boolean ->
                        if (isEnd) {
                            if (progress > 0.17f) {
                                // advancePage ignores the step when it would leave 1..3, so on
                                // page 1 this re-animates to state 1.
                                advancePage(-1)
                                animationManager.animateToState(currentPage)
                            } else {
                                when (currentPage) {
                                    0 -> animationManager.animateToState(0)
                                    1 -> animationManager.animateToState(1)
                                    2 -> animationManager.animateToState(2)
                                    3 -> animationManager.animateToState(3)
                                    4 -> animationManager.animateToState(4)
                                }
                            }
                        } else {
                            animationManager.updateProgress(
                                currentProgress = progress,
                                previousItem = currentPage,
                                currentItem = currentPage - 1
                            )
                        }
                    }

                )
            )
            // Moves currentPage from its initial 0 to 1 and plays the animation to that first
            // state once the view is ready.
            advancePage(1)
            animationManager.animateToState(currentPage)
        }

    }

    private fun advancePage(step: Int) {
        val next = currentPage + step
        // Steps outside 1..3 are dropped rather than clamped, so currentPage stays where it was.
        if (next in 1..3) {
            currentPage = next
        }
    }
}
