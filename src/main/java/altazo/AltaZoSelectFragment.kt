/*
 * Screen for searching and picking a phone number for a pending order: its view binding exists
 * only between onViewCreated and onDestroyView. Setup focuses the search field, opens the keyboard
 * and attaches helper listeners and an observer that each receive this fragment. Results come back
 * through the view model's events.
 */
package altazo

import android.os.Bundle
import android.view.View
import app.extensions.showKeyboard
import app.loading.BaseFragment
import app.phone.PhoneListAdapter
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentPaidMsisdnSelectBinding as PaidMsisdnSelectBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AltaZoSelectFragment : BaseFragment(R.layout.fragment_paid_msisdn_select) {
    override val viewModel: AltaZoViewModel by viewModel()
    val parameters: AltaZoFragmentParameters by lazy {
        // Parameters are passed in the fragment arguments under a fixed key
        val value = arguments?.get("AltaZoFragment.args_parameters")
        // A missing argument and an argument of another type both fail here, on first access to
        // parameters.
        if (value !is AltaZoFragmentParameters) {
            throw IllegalArgumentException(
                "Extra with key \"AltaZoFragment.args_parameters\" from type ${AltaZoFragmentParameters::class.java} was not found"
            )
        }
        value
    }
    private var _binding: PaidMsisdnSelectBinding? = null
    /**
     * This throws if read before onViewCreated or after onDestroyView, because _binding is null
     * then.
     */
    val binding get() = _binding!!
    lateinit var adapter: PhoneListAdapter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        _binding = PaidMsisdnSelectBinding.bind(view)
        binding.vgBack.setOnClickListener(BackClickListener(this))

        binding.etSearch.apply {
            requestFocus()
            showKeyboard()
            addTextChangedListener(MsisdnTextWatcher(this@AltaZoSelectFragment))
        }

        adapter = PhoneListAdapter(requireContext()).apply {
            onItemClick = ContinueClickListener(this@AltaZoSelectFragment)
        }

        binding.msisdnsRecycler.adapter = adapter

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never reaches a null binding.
        viewModel.events.observe(viewLifecycleOwner, ResultObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * This relies on the lateinit adapter, so it must not run before onViewCreated.
     */
    fun clearSearch() {
        binding.tvNotice.text = ""
        adapter.submitList(null)
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
