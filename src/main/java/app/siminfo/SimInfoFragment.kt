/*
 * Shows a SIM's status, suspension date and PUK, plus a back button. onViewCreated looks up the
 * required views and builds a binding from them. It then attaches observers tied to the view's
 * lifecycle. SimInfoStateObserver writes each UiState into the binding, and ErrorObserver turns
 * error events into dialogs whose buttons navigate back. The view model fetches its data when it
 * is created, so the observers receive results as soon as they arrive.
 */
package app.siminfo

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.SimInfoBinding as LoginBottomSheetBinding
import app.loading.BaseFragment
import app.loading.LoadingViewModel
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SimInfoFragment : BaseFragment(R.layout.fragment_sim_info) {

    /**
     * Set in onViewCreated and cleared in onDestroyView. SimInfoStateObserver dereferences it with
     * !!, so it must only be used while the view exists.
     */
    internal var binding: LoginBottomSheetBinding? = null

    /**
     * Scoped to this fragment, so each new fragment instance gets a new view model and starts a
     * new fetch.
     */
    override val viewModel: SimInfoViewModel by viewModel()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast with the resource name of the layout view that could not be found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val tvPuk = view.findViewById<TextView>(R.id.tvPuk) ?: missingView(R.id.tvPuk)
        val tvSimStatus = view.findViewById<TextView>(R.id.tvSimStatus) ?: missingView(R.id.tvSimStatus)
        val tvSuspensionDate = view.findViewById<TextView>(R.id.tvSuspensionDate)
            ?: missingView(R.id.tvSuspensionDate)
        val tvText = view.findViewById<TextView>(R.id.tvText) ?: missingView(R.id.tvText)
        val vStatusBar = view.findViewById<AppStatusBarView>(R.id.vStatusBar) ?: missingView(R.id.vStatusBar)
        val vgBackButton = view.findViewById<FrameLayout>(R.id.vgBackButton) ?: missingView(R.id.vgBackButton)
        val root = view as LinearLayout

        // The binding must exist before the observers are registered, because LiveData can deliver
        // a stored UiState right away.
        this.binding = LoginBottomSheetBinding(root, tvPuk, tvSimStatus, tvSuspensionDate, tvText, vStatusBar, vgBackButton)

        vgBackButton.setOnClickListener(BackClickListener(this))

        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed,
        // before the binding is used again.
        viewModel.uiState.observe(viewLifecycleOwner, SimInfoStateObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
    }
}
