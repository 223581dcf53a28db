/*
 * Hosts the number-entry screen: it binds the layout view, prefills the field from the
 * "msisdn_key" argument when present, and wires text, click and event listeners that each receive
 * this fragment. View model events are observed with viewLifecycleOwner, so observation ends with
 * the view. Every binding!! access, including in resetForm, must fall between onViewCreated and
 * onDestroyView.
 */
package app.syneto

import android.os.Bundle
import android.view.View
import androidx.activity.q_2
import androidx.activity.ViewHelpers
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentEnterMsisdnBinding as EnterMsisdnBinding
import app.event.Event
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.ViewBindings as ViewUtils
import java.lang.ref.WeakReference

/**
 * Screen for entering the number to check.
 */
class EnterMsisdnFragment : BaseFragment(R.layout.fragment_enter_msisdn) {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    override val viewModel: EnterMsisdnViewModel by viewModel()
    var binding: EnterMsisdnBinding? = null

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not retained. Later code using
        // binding!! throws after this point.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EnterMsisdnBinding.bind(view)

        // When a number is passed in, the field is filled, tvNext is shown, and tvZalviLia is
        // hidden but keeps its layout space. With no argument, these views keep their layout
        // defaults.
        arguments?.getString("msisdn_key")?.let {
            binding!!.etUsername.setText(it)
            binding!!.tvNext.isVisible = true
            binding!!.tvZalviLia.isInvisible = true
        }

        ViewUtils.showKeyboard(binding!!.etUsername)
        binding!!.etUsername.requestFocus()

        binding!!.etUsername.addTextChangedListener(PhoneNumberTextWatcher(this))
        viewModel.events.observe(viewLifecycleOwner, ActivationStateObserver(this))
        binding!!.tvNext.setOnClickListener(SubmitClickListener(this))
        binding!!.etUsername.setOnClickListener(ResetErrorClickListener(this))
        binding!!.tvZalviLia.setOnClickListener(NavigateClickListener(this))
        binding!!.vgBack.setOnClickListener(BackClickListener(this))
    }

    /**
     * Holds the fragment weakly, so a listener that outlives the fragment does not keep it alive.
     * Once the fragment is collected, a click does nothing.
     */
    private class BackClickListener constructor(fragment: EnterMsisdnFragment) : View.OnClickListener {
        private val weakReferenceFragment = WeakReference(fragment)

        override fun onClick(view: View?) {
            weakReferenceFragment.get()?.let {
                it.sessionStore.pushBack()
            }
        }
    }

    /**
     * Empties the field, refocuses it and clears the tag on tvError, returning the screen to its
     * empty input state.
     */
    fun resetForm() {
        q_2.F(binding!!.etUsername, R.color.black)
        q_2.F(binding!!.tv39, R.color.black)
        binding!!.etUsername.text.clear()
        binding!!.etUsername.requestFocus()
        binding!!.tvError.tag = null
        ViewUtils.showKeyboard(binding!!.etUsername)
        ViewHelpers.hide(binding!!.tvError)
    }

}
