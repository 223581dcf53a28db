package app.syneto

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.q_2
import androidx.activity.r_2
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.loading.BaseFragment
import app.loading.LoadingViewModel
import com.selralin.cylatix.R
import databinding.EnterMsisdnBinding
import app.event.Event
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ViewUtils
import java.lang.ref.WeakReference

/**
 * Screen for entering the number to check. Every listener holds the fragment only through a
 * WeakReference and re-reads binding, so a listener never keeps the fragment reachable on its own.
 */
class EnterMsisdnFragment : BaseFragment(R.layout.fragment_enter_msisdn) {

    private val viewModel by viewModel<EnterMsisdnViewModel>()
    private var binding: EnterMsisdnBinding? = null

    override fun getViewModel(): LoadingViewModel? = viewModel

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not retained. Later code using
        // binding!! throws after this point, which is why the listeners use binding?.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EnterMsisdnBinding.bind(view)

        // The watcher is only attached further down, so this setText does not reach it. Next and
        // the activation link are therefore toggled by hand for a prefilled number.
        arguments?.getString("msisdn_key")?.let {
            binding!!.etUsername.setText(it)
            binding!!.tvNext.isVisible = true
            binding!!.tvZalviLia.isInvisible = true
        }

        ViewUtils.showKeyboard(binding!!.etUsername)
        binding!!.etUsername.requestFocus()

        binding!!.etUsername.addTextChangedListener(PhoneNumberTextWatcher(this))
        // Observed with viewLifecycleOwner so events stop arriving once the view is destroyed. The
        // observer's f.binding!! depends on that.
        viewModel.events.observe(viewLifecycleOwner, ActivationStateObserver(this))
        binding!!.tvNext.setOnClickListener(SubmitClickListener(this))
        binding!!.etUsername.setOnClickListener(ResetErrorClickListener(this))
        binding!!.tvZalviLia.setOnClickListener(NavigateClickListener(this))
        ViewUtils.onClick(binding!!.vgBack, BackClickListener(this))
    }

    private class PhoneNumberTextWatcher constructor(fragment: EnterMsisdnFragment) : TextWatcher {
        private val weakReferenceFragment = WeakReference(fragment)

        override fun afterTextChanged(text: Editable?) {
            weakReferenceFragment.get()?.let {
                it.binding?.run {
                    // Next is shown only for non-empty text, and null counts as empty. The
                    // activation link is shown exactly when Next is not, because isInvisible reads
                    // the value just set.
                    tvNext.isVisible = text?.isNotEmpty() ?: false
                    tvZalviLia.isVisible = tvNext.isInvisible
                }
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private class SubmitClickListener constructor(fragment: EnterMsisdnFragment) : View.OnClickListener {
        private val weakReferenceFragment = WeakReference(fragment)

        override fun onClick(view: View?) {
            weakReferenceFragment.get()?.let {
                it.binding?.run {
                    // The number sent is tv39's text followed directly by the typed text, with no
                    // separator. For example, "12" and "345" give "12345".
                    it.viewModel.checkMsisdn(tv39.text.toString() + etUsername.text.toString())
                }
            }
        }
    }

    private class NavigateClickListener constructor(fragment: EnterMsisdnFragment?) : View.OnClickListener {
        private val weakReferenceFragment = WeakReference(fragment)

        override fun onClick(view: View?) {
            weakReferenceFragment.get()?.let {
                it.navController.navigate(R.id.enterLoginFragment)
            }
        }
    }

    private class ResetErrorClickListener constructor(fragment: EnterMsisdnFragment?) : View.OnClickListener {

        private val weakReferenceFragment = WeakReference(fragment)

        override fun onClick(view: View?) {
            weakReferenceFragment.get()?.resetForm()
        }
    }

    private class BackClickListener constructor(fragment: EnterMsisdnFragment) : View.OnClickListener {
        private val weakReferenceFragment = WeakReference(fragment)

        override fun onClick(view: View?) {
            weakReferenceFragment.get()?.let {
                it.navController.navigateUp()
            }
        }
    }

    /**
     * Clearing the text runs the watcher, which hides Next and shows the activation link again.
     * Focus and keyboard come back so input can restart at once.
     */
    private fun resetForm() {
        q_2.F(binding!!.etUsername, R.color.black)
        q_2.F(binding!!.tv39, R.color.black)
        binding!!.etUsername.text.clear()
        binding!!.etUsername.requestFocus()
        binding!!.tvError.tag = null
        ViewUtils.showKeyboard(binding!!.etUsername)
        r_2.h(binding!!.tvError)
    }

    private class ActivationStateObserver constructor(fragment: EnterMsisdnFragment?) : Observer<Event<EnterMsisdnViewModel.NavigationEvent>> {

        private val weakReferenceFragment = WeakReference(fragment)

        override fun onChanged(t: Event<EnterMsisdnViewModel.NavigationEvent>?) {
            // Only content not yet handled is acted on.
            t?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is EnterMsisdnViewModel.NavigationEvent.ShowServerError -> {
                        weakReferenceFragment.get()?.let { f ->
                            with(f.binding!!) {
                                tvError.text = f.getString(R.string.msisdn_check_error)
                                tvError.isVisible = true
                            }
                        }
                    }

                    is EnterMsisdnViewModel.NavigationEvent.ShowNetworkError -> {
                        weakReferenceFragment.get()?.let { f ->
                            with(f.binding!!) {
                                tvError.text = f.getString(R.string.network_error)
                                tvError.isVisible = true
                            }
                        }
                    }

                    is EnterMsisdnViewModel.NavigationEvent.ShowGenericError -> {
                        weakReferenceFragment.get()?.let { f ->
                            with(f.binding!!) {
                                tvError.text = f.getString(R.string.generic_error)
                                tvError.isVisible = true
                            }
                        }
                    }

                    is EnterMsisdnViewModel.NavigationEvent.ShowTimeoutError -> {
                        weakReferenceFragment.get()?.let { f ->
                            with(f.binding!!) {
                                tvError.text = f.getString(R.string.network_timeout)
                                tvError.isVisible = true
                            }
                        }
                    }

                    is EnterMsisdnViewModel.NavigationEvent.GoToOtpScreen -> {
                        // Both successful outcomes only reset the form here. The msisdn carried by
                        // the event is not used in this observer.
                        weakReferenceFragment.get()?.resetForm()
                    }

                    is EnterMsisdnViewModel.NavigationEvent.GoToEnterPasswordScreen -> {
                        weakReferenceFragment.get()?.resetForm()
                    }
                }
            }
        }
    }
}
