/*
 * Shows one offer's details. Creates the view binding, both list adapters and the pull-to-refresh
 * wrapper, then observes the view model's state and one-time events for as long as the view lives.
 * Every listener and callback gets the fragment itself, so they reach the binding and view model
 * through it. `binding` is set in onViewCreated and cleared in onDestroyView, so the `binding!!`
 * reads hold only between those two calls.
 */
package app.offerdetails

import android.os.Bundle
import android.view.View
import app.flags.CurrentExtrasAndServicesAdapter
import app.flags.TariffDetailsAdapter
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentOfferDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import refresh.MessageDisplayer
import refresh.RefreshHeader
import refresh.RefreshListener
import com.selralin.cylatix.core.utils.autoCleared

class OfferDetailsFragment : BaseFragment(R.layout.fragment_offer_details) {
  override val viewModel: OfferDetailsViewModel by viewModel()
  /**
   * Nullable so onDestroyView can drop it; between that call and the next onViewCreated it is
   * null.
   */
  var binding: FragmentOfferDetailsBinding? = null
  var extrasAndServicesAdapter by autoCleared<CurrentExtrasAndServicesAdapter>()
  var tariffDetailsAdapter by autoCleared<TariffDetailsAdapter>()
  var pullToRefresh by autoCleared<MessageDisplayer>()

  override fun onDestroyView() {
    // Cleared before super so the fragment keeps no reference to views that are being destroyed.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewBinding = FragmentOfferDetailsBinding.bind(view)
    binding = viewBinding

    extrasAndServicesAdapter = CurrentExtrasAndServicesAdapter(OptionSelectedCallback(this))
    viewBinding.rvAddOnsAndServices.adapter = extrasAndServicesAdapter

    tariffDetailsAdapter = TariffDetailsAdapter(
      DateRangeFilterCallback(this),
      ShowOfferOptionsAction(this)
    )
    viewBinding.rvTariffDataUnits.adapter = tariffDetailsAdapter

    // The refresh action receives the binding of this exact view, taken once here.
    val currentBinding = binding!!
    val context = requireContext()
    pullToRefresh = MessageDisplayer(context, currentBinding.swipeRefreshLayout, RefreshHeader(context))
    pullToRefresh.refreshLayout.setOnRefreshListener(RefreshListener(LoadOfferFromApiAction(currentBinding, this)))

    // Tying both observers to viewLifecycleOwner stops delivery when the view is destroyed, even
    // though the fragment may live on.
    viewModel.uiState.observe(viewLifecycleOwner, UiStateFunctionObserver(this))
    viewModel.resultState2.observe(viewLifecycleOwner, UiStateObserver<Any>(this))

    binding!!.tvBasicTariffRates.setOnClickListener(DebouncedSelectedOptionClickListener(this))
    binding!!.tvRoamingRates.setOnClickListener(DebouncedInfoClickListener(this))
    binding!!.tvSwitchOffer.setOnClickListener(DebouncedRefreshClickListener(this))
    binding!!.tvBuyExtrasAndServices.setOnClickListener(DebouncedDetailsClickListener(this))
    binding!!.tvRestartOffer.setOnClickListener(DebouncedPriceClickListener(this))
    binding!!.tvDeleteOffer.setOnClickListener(DebouncedCancelClickListener(this))
    binding!!.vgBack.setOnClickListener(DebouncedSaveClickListener(this))
  }

  /**
   * Runs the same handling as the uiState observer directly, without waiting for LiveData to
   * deliver a value.
   */
  fun processUiState(uiState: OfferDetailsViewModel.UiState) = UiStateFunctionObserver(this).onChanged(uiState)
}
