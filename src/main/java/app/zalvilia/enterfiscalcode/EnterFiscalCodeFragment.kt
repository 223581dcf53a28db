/*
 * Hosts the fiscal code entry screen. When the view is created, it looks up the required views and
 * builds a binding from them. It then wires listeners for typing, taps and keyboard insets, and
 * observes the view model's navigation events while the view exists. Input is made upper case and
 * run through an alphanumeric filter before any watcher sees it. The companion's
 * clearFiscalCodeInput resets the field and hides the error, and it needs onViewCreated to have
 * set the binding first.
 */
package app.zalvilia.enterfiscalcode

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EnterFiscalCodeBinding
import app.extensions.hide
import app.extensions.setKeyboardInsetsListener
import app.extensions.showKeyboard
import app.loading.BaseFragment
import app.phone.AlphanumericInputFilter
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView
import com.selralin.cylatix.core.utils.autoCleared
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterFiscalCodeFragment :
    BaseFragment(R.layout.fragment_enter_fiscal_code) {

    var binding by autoCleared<EnterFiscalCodeBinding>()
    override val viewModel: EnterFiscalCodeViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup fails fast with a NullPointerException that names the missing resource, so a
        // layout without one of these IDs crashes here rather than at a later binding access.
        val etFiscalCode: EditText = view.findViewById<EditText>(R.id.etFiscalCode) ?: throw missingView(view, R.id.etFiscalCode)
        val tvContinue: TextView = view.findViewById<TextView>(R.id.tvContinue) ?: throw missingView(view, R.id.tvContinue)
        val tvError: TextView = view.findViewById<TextView>(R.id.tvError) ?: throw missingView(view, R.id.tvError)
        // These views are only required to exist in the layout
        view.findViewById<TextView>(R.id.tvText) ?: throw missingView(view, R.id.tvText)
        view.findViewById<AppStatusBarView>(R.id.vStatusBar) ?: throw missingView(view, R.id.vStatusBar)
        val vgBack: FrameLayout = view.findViewById<FrameLayout>(R.id.vgBack) ?: throw missingView(view, R.id.vgBack)
        // The binding is built by hand from the views found above. The root cast assumes the
        // layout root is a ConstraintLayout and throws ClassCastException otherwise.
        binding = EnterFiscalCodeBinding(
            etFiscalCode = etFiscalCode,
            tvContinue = tvContinue,
            tvError = tvError,
            vgBack = vgBack,
            root = view as ConstraintLayout
        )

        // INVISIBLE rather than GONE keeps the continue view's space in the layout while it is
        // hidden.
        binding!!.tvContinue.visibility = View.INVISIBLE

        binding!!.etFiscalCode.apply {
            requestFocus()
            // Each += appends to the filters already on the field, so AllCaps runs before the
            // alphanumeric filter on every edit.
            filters += InputFilter.AllCaps()
            filters += AlphanumericInputFilter()
            addTextChangedListener(FiscalCodeTextWatcher(this@EnterFiscalCodeFragment))
            setOnClickListener(BackClickListener(this@EnterFiscalCodeFragment))
        }

        binding!!.vgBack.setOnClickListener(RetryClickListener(this))
        binding!!.tvContinue.setOnClickListener(SubmitClickListener(this))
        binding!!.tvError.setOnClickListener(CloseClickListener(this@EnterFiscalCodeFragment))
        binding!!.root.setKeyboardInsetsListener(KeyboardLayoutAdjuster(this@EnterFiscalCodeFragment))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers a fresh StateObserver instead of stacking them.
        viewModel
            .navigationEvents
            .observe(viewLifecycleOwner, StateObserver(this))
    }

    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    companion object {
        const val defaultIndex = 0

        // Clears the text and tag, refocuses the field, shows the keyboard and hides the error, so
        // the screen is back in its input state.
        fun EnterFiscalCodeFragment.clearFiscalCodeInput() {
            binding!!
                .apply {
                    etFiscalCode.setText("")
                    etFiscalCode.requestFocus()
                    etFiscalCode.tag = null
                    etFiscalCode.showKeyboard()
                    tvError.hide()
                }
        }
    }
}
