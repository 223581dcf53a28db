/*
 * Sets up the voucher entry screen. It binds the layout and hands itself to the text watcher,
 * click listeners, keyboard insets toggle and event observer in this package. Each of those
 * reaches back into the fragment through binding, viewModel, settings or dataStore.
 */
package app.topup.voucher

import android.os.Bundle
import android.view.View
import app.loading.BaseFragment
import app.loading.LoadingViewModel
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentEnterVoucherBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.setKeyboardInsetsListener
import app.extensions.showKeyboard

class EnterVoucherFragment : BaseFragment(R.layout.fragment_enter_voucher_number) {
    private var _binding: FragmentEnterVoucherBinding? = null
    override val viewModel: EnterVoucherViewModel by viewModel()

    /**
     * Throws if read before onViewCreated or after onDestroyView, so helpers may touch it only
     * while the view exists.
     */
    internal val binding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEnterVoucherBinding.bind(view)

        binding.etVoucher.showKeyboard()
        binding.etVoucher.requestFocus()
        binding.etVoucher.addTextChangedListener(VoucherTextWatcher(this))
        binding.tvApply.setOnClickListener(ApplyClickListener(this))
        binding.vgBack.setOnClickListener(BackClickListener(this))
        binding.root.setKeyboardInsetsListener(VoucherFieldAlignmentToggle(this))

        // Tied to viewLifecycleOwner, so events stop arriving once the view, and with it the
        // binding, is gone.
        viewModel.uiEvents.observe(viewLifecycleOwner, VoucherStateObserver(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
