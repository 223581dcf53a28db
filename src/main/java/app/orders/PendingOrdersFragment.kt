/*
 * Shows the pending orders passed in the fragment's arguments and routes the one the user picks.
 * The list is read lazily from the arguments on first use in onViewCreated, and a missing or
 * non-list value throws. A tapped order goes to biometricStore.confirmOrder, and the returned
 * destination is passed to sessionStore.forward. The back view uses a debounced listener.
 */
package app.orders

import android.os.Bundle
import android.view.View
import app.activation2.ActivationStatus
import app.loading.InjectedFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.core.utils.autoCleared
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders
import com.selralin.cylatix.databinding.FragmentPendingOrdersBinding

class PendingOrdersFragment : InjectedFragment(R.layout.fragment_pending_orders) {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val orders: List<PendingOrders> by lazy {
        // Only the List type is checked, not the element type, so wrong elements fail later, when
        // they are used.
        val value = arguments?.get("PendingOrdersFragment.args_parameters")
        if (value !is List<*>) {
            throw IllegalArgumentException(
                "Extra with key \"PendingOrdersFragment.args_parameters\" from type ${List::class.java} was not found"
            )
        }
        value as List<PendingOrders>
    }

    private var binding by autoCleared<FragmentPendingOrdersBinding>()

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentPendingOrdersBinding.bind(view)

        val adapter = PendingOrdersAdapter(requireContext(), orders)
        adapter.onOrderClick = {
            val destination = biometricStore.confirmOrder(it)
            sessionStore.forward(destination)
        }
        binding.ordersRecycler.adapter = adapter

        // The all-on-review title is used when every order has PendingKycCompletedSuccessfully,
        // and also when the list is empty, because any returns false.
        val title = when (orders.any { it.statusId != ActivationStatus.PendingKycCompletedSuccessfully }) {
            true -> dataStore.getString(R.string.choose_ordered_offer_title_text)
            else -> dataStore.getString(R.string.choose_ordered_offer_title_all_on_review_text)
        }
        binding.tvText.text = title

        binding.ordersRecycler.scrollToPosition(DEFAULT_POSITION)

        binding.vgBack.setOnClickListener(DebouncedClickListener(this@PendingOrdersFragment))
    }
}
