/*
 * Copies each UiState's texts and status colour into the SIM info views.
 */
package app.siminfo

import androidx.lifecycle.Observer

internal class SimInfoStateObserver(

    private val fragment: SimInfoFragment,

    ) : Observer<SimInfoViewModel.UiState> {

    override fun onChanged(t: SimInfoViewModel.UiState) {
        // Assumes the view is alive, which holds because the observer is registered with
        // viewLifecycleOwner.
        val binding = fragment.binding!!
        binding.tvSimStatus.text = t.simStatusText
        binding.tvSimStatus.setTextColor(t.simStatusColor)
        binding.tvSuspensionDate.text = t.suspensionDateText
        binding.tvPuk.text = t.pukText
    }
}
