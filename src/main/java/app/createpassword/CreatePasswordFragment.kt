/*
 * Runs the create-password screen: onViewCreated binds the views by hand, starts observing view
 * model events and attaches the listeners, input filters and text watcher, each of which holds
 * this fragment and reads its binding and passwordHidden. Arguments are read lazily from the
 * fragment's bundle and also become the Koin-resolved view model's parameter, so bad arguments
 * surface when the view model is first touched. binding exists only between onViewCreated and
 * onDestroyView, and the listeners dereference it with !!.
 */
package app.createpassword

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.f_2
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import androidx.activity.result.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.extensions.observeKeyboardVisibility
import app.extensions.showKeyboard
import app.loading.BaseFragment
import transformation.PasswordTransformationMethod
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView
import databinding.CreatePasswordBinding
import filter.CharacterFilter

class CreatePasswordFragment : BaseFragment(R.layout.fragment_create_password) {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Null outside the view's lifetime; set from bindViews and cleared in onDestroyView so the
     * destroyed view hierarchy is not kept.
     */
    var binding: CreatePasswordBinding? = null
    val argsLazy: Lazy<CreatePasswordParameters> = lazy(ArgsLookup(this))
    /**
     * NONE skips synchronization, so the first access has to come from a single thread, here the
     * main thread during onViewCreated.
     */
    val viewModelLazy: Lazy<LoginViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, FragmentProvider(this), FlowProvider(this)),
    )
    /**
     * Starts true to match the masking transformation set in onViewCreated;
     * ToggleVisibilityClickListener flips it and PasswordTextWatcher reads it to pick the show or
     * hide label.
     */
    var passwordHidden: Boolean = true

    override fun onDestroyView() {
        this.binding = null

        super.onDestroyView()
    }

    override val viewModel: LoginViewModel
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding = bindViews(view)

        with(this) {
            // Observing with viewLifecycleOwner ties the observer to the view, so it stops when
            // the view is destroyed; this is also the first access of viewModelLazy, which in turn
            // resolves the arguments.
            viewModelLazy.value.events.observe(
                viewLifecycleOwner, PasswordStateObserver(this),
            )

            binding!!.tvHideShow.setOnClickListener(ToggleVisibilityClickListener(this))

            binding!!.vgBackButton.setOnClickListener(BackClickListener(this))

            binding!!.tvContinue.setOnClickListener(ContinueClickListener(this))

            binding!!.root.observeKeyboardVisibility(PasswordFieldLayoutAction(this))

            binding!!.etNewPassword.transformationMethod = PasswordTransformationMethod()

            // Filters are appended, not replaced, so filters already on the field stay; the
            // 32-character cap matches the cursor cutoff in PasswordTextWatcher.
            binding!!.etNewPassword.filters =
                binding!!.etNewPassword.filters + CharacterFilter()

            binding!!.etNewPassword.filters =
                binding!!.etNewPassword.filters + InputFilter.LengthFilter(32)

            binding!!.etNewPassword.requestFocus()

            binding!!.etNewPassword.showKeyboard()

            // Added after all the setup above, so none of those calls reach it; the conditions
            // text and the buttons are first computed on the first edit.
            binding!!.etNewPassword.addTextChangedListener(PasswordTextWatcher(this))
        }
    }

    // Looks up every required child view and fails with the id of the first missing one
    private fun bindViews(view: View): CreatePasswordBinding {
        // id always names the view about to be looked up, so whichever check fails leaves its id
        // for the exception message.
        var id = R.id.etNewPassword
        val etNewPassword = ViewBindings.findChildViewById(view, R.id.etNewPassword) as EditText?
        if (etNewPassword != null) {
            id = R.id.tvContinue
            val tvContinue = ViewBindings.findChildViewById(view, R.id.tvContinue) as TextView?
            if (tvContinue != null) {
                id = R.id.tvHideShow
                val tvHideShow = ViewBindings.findChildViewById(view, R.id.tvHideShow) as TextView?
                if (tvHideShow != null) {
                    id = R.id.tvPasswordConditions
                    val tvPasswordConditions = ViewBindings.findChildViewById(view, R.id.tvPasswordConditions) as TextView?
                    if (tvPasswordConditions != null) {
                        id = R.id.tvText
                        // tvText and vStatusBar are only checked for presence and are not kept in
                        // the binding.
                        if (ViewBindings.findChildViewById(view, R.id.tvText) as TextView? != null) {
                            id = R.id.vStatusBar
                            if (ViewBindings.findChildViewById(view, R.id.vStatusBar) as AppStatusBarView? != null) {
                                id = R.id.vgBackButton
                                val vgBackButton = ViewBindings.findChildViewById(view, R.id.vgBackButton) as FrameLayout?
                                if (vgBackButton != null) {
                                    return CreatePasswordBinding(
                                        etNewPassword,
                                        tvContinue,
                                        tvHideShow,
                                        tvPasswordConditions,
                                        vgBackButton,
                                        view as ConstraintLayout,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private class ArgsLookup(private val fragment: Fragment) : Function0<CreatePasswordParameters> {

        override fun invoke(): CreatePasswordParameters {
            // A missing arguments bundle is treated as empty, so a missing key and a value of the
            // wrong type both end in the IllegalArgumentException below.
            val args = (fragment.arguments ?: Bundle.EMPTY)["CreatePasswordFragment.args_parameters"]
            if (args is CreatePasswordParameters) {
                return args
            } else {
                throw IllegalArgumentException(
                    f_2.a(
                        CreatePasswordParameters::class.java,
                        d_2.c("Extra with key \"", "CreatePasswordFragment.args_parameters", "\" from type "),
                        " was not found",
                    ),
                )
            }
        }
    }

    private class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * Resolves LoginViewModel through Koin in the store of the fragment that FragmentProvider
     * returns, which is this fragment, so the view model is scoped to it, using its default
     * creation extras, its Koin scope and FlowProvider's parameters.
     */
    private class ViewModelFactory(
        private val fragment: Fragment,
        private val ownerProducer: FragmentProvider,
        private val parametersProducer: FlowProvider,
    ) : Function0<LoginViewModel> {

        @OptIn(KoinInternalApi::class)
        override fun invoke(): LoginViewModel {
            val storeProducer: ViewModelStore = ownerProducer.invoke().viewModelStore
            val factoryProducer: CreationExtras = fragment.defaultViewModelCreationExtras
            val extrasProducer: org.koin.core.scope.Scope = fragment.getKoinScope()
            return resolveViewModel(LoginViewModel::class, storeProducer, null, factoryProducer, null, extrasProducer, parametersProducer)
        }
    }

    // Parameters handed to the view model
    private class FlowProvider(private val fragment: CreatePasswordFragment) : Function0<ParametersHolder> {

        /**
         * Reading argsLazy.value here means a missing or mistyped argument throws while the view
         * model is being created.
         */
        override fun invoke(): ParametersHolder {
            return parametersOf(fragment.argsLazy.value)
        }
    }
}
