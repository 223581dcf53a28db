/*
 * Runs the security settings screen. It binds the layout in onViewCreated and gives each control a
 * click listener built with this fragment. It observes the view model's uiState and events with
 * observers that also receive the fragment. Each resume asks the view model to reload its state,
 * so changes made on other screens show when the user returns.
 */
package security

import android.os.Bundle
import android.view.View
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentSecurityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SecurityFragment : BaseFragment(R.layout.fragment_security) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; the !! accesses below rely on that.
     */
    var binding: FragmentSecurityBinding? = null
    override val viewModel: OrderViewModel by viewModel()

    var isBiometryChanging = false
    var isPasscodeChanging = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSecurityBinding.bind(view)

        binding!!.vgBack.setOnClickListener(ThrottledNavigateClickListener(this))
        binding!!.tvChangePassword.setOnClickListener(ThrottledSubmitClickListener(this))
        binding!!.tvCreatePasscode.setOnClickListener(ThrottledCreatePasscodeClickListener(this))
        binding!!.tvChangePasscode.setOnClickListener(ThrottledChangePasscodeClickListener(this))
        binding!!.tvDeletePasscode.setOnClickListener(ThrottledDeleteClickListener(this))
        binding!!.swBiometry.setOnClickListener(ThrottledFaceIdToggleClickListener(this))
        binding!!.tvDeleteAccount.setOnClickListener(ThrottledOtherClickListener(this))

        // Both observers are tied to viewLifecycleOwner, so they stop with the view, the same
        // lifetime that binding has.
        viewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this))
        viewModel.events.observe(viewLifecycleOwner, UiEventObserver(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/**
 * Makes OfferDetailsFragment another name for the same type.
 */
typealias OfferDetailsFragment = SecurityFragment
