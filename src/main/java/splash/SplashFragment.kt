/*
 * Fades the splash logo in over 400 ms while the view model chooses the first screen. Events are
 * observed with the view lifecycle owner, so delivery stops once the view is destroyed.
 */
package splash

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentSplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment(R.layout.fragment_splash) {

    override val viewModel by viewModel<SplashViewModel>()


    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSplashBinding.bind(view)
        ObjectAnimator.ofFloat(binding.ivBrand, "alpha", 0f, 1f).apply {
            duration = 400
        }.start()
        viewModel.events.observe(
            this@SplashFragment.viewLifecycleOwner,
            SplashStateObserver(this)
        )
        // Runs on every view creation, so a recreated view starts the delay and the checks again.
        viewModel.provideFirstScreen()
    }
}
