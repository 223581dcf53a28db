/*
 * Shows the refer-a-friend screen. On view creation it wires click listeners, binds the list
 * adapter with share and copy actions, and observes three view model streams: codes, UI state and
 * one-shot events. Those observers and the click actions all reach back into this fragment for its
 * binding, adapter, view model and session store.
 */
package referfriend

import android.os.Bundle
import android.view.View
import app.loading.BaseFragment
import app.referral.ui.ReferralCodeAdapter
import com.selralin.cylatix.R
import com.selralin.cylatix.core.utils.AutoClearedValue
import com.selralin.cylatix.databinding.ReferFriendBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReferFriendFragment : BaseFragment(R.layout.fragment_refer_friend) {

    /**
     * Set only between onViewCreated and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: ReferFriendBinding? = null
    internal val binding: ReferFriendBinding
        get() = _binding!!

    override val viewModel: ReferFriendViewModel by viewModel()

    internal var referralCodeAdapter: ReferralCodeAdapter by AutoClearedValue(this)

    override fun onDestroyView() {
        // Cleared before super so that the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ReferFriendBinding.bind(view).apply {
            vgBackButton.setOnClickListener(NavigateBackClickListener(this@ReferFriendFragment))
            cvGenerateCode.setOnClickListener(GenerateCodeClickListener(this@ReferFriendFragment))
        }

        // Observers tied to viewLifecycleOwner get values only once the view is started, which is
        // after the adapter below is assigned. They are removed when the view is destroyed.
        viewModel.referralCodes.observe(viewLifecycleOwner, ReferralCodesObserver(this))
        viewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this))
        viewModel.events.observe(viewLifecycleOwner, ReferralEventObserver(this))
        referralCodeAdapter = ReferralCodeAdapter(requireContext(), ShareReferralCodeAction(this), CopyReferralCodeAction(this))
        binding.recyclerView.adapter = referralCodeAdapter
    }
}
