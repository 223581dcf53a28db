/*
 * Shows a full-screen, non-cancelable message dialog with an optional positive and negative
 * button. Callers set up a ResultMessageDialogBuilder through the companion's Builder, builder or
 * create functions. build() packs the message, background type and the button text and listener
 * pairs into one ResultMessageParameters stored in the arguments. When the view is created, the
 * dialog reads these back through args and styles the card and buttons by background type. It then
 * wires each shown button to a click listener that calls the matching DialogResultListener with
 * this dialog.
 */
package app.resultmessage

import android.os.Bundle
import android.view.View
import androidx.activity.f_2
import intrinsics.Intrinsics
import androidx.core.os.bundleOf
import androidx.activity.ViewHelpers
import androidx.activity.result.d_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.BackgroundType
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ResultMessageBinding

class ResultMessageDialog : DialogFragment(R.layout.result_message) {
    /**
     * Set in onViewCreated and cleared in onDestroyView; applyDefaultStyle dereferences it with
     * !!.
     */
    var binding: ResultMessageBinding? = null

    /**
     * Read once from arguments on first use. It throws IllegalArgumentException unless a
     * ResultMessageParameters sits under KEY_ARG_PARAMETERS, which build() always stores.
     */
    val args by lazy {
        val value = arguments?.get(KEY_ARG_PARAMETERS)
        if (value !is ResultMessageParameters) {
            throw IllegalArgumentException(
                f_2.a(
                    ResultMessageParameters::class.java,
                    d_2.c("Extra with key \"", KEY_ARG_PARAMETERS, "\" from type "),
                    " was not found"
                )
            )
        }
        value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view comes from the layout passed to the DialogFragment constructor, so here it is
        // bound, not inflated.
        val binding = ResultMessageBinding.bind(view)
        // Stored before the style branch, because applyDefaultStyle reads this field, not the
        // local.
        this.binding = binding

        // Back press and outside taps no longer close it. The dialog stays until something calls
        // dismiss, such as a button block, which gets this dialog as receiver.
        isCancelable = false

        with(binding) {
            tvTitle.setText(args.message)

            // Ordinal 0: success, 1: error, 2: dark
            when (BackgroundType.ordinalOf(args.backgroundType)) {
                0 -> {
                    applyDefaultStyle()

                    cardContainer.setBackgroundResource(
                        R.drawable.bg_success
                    )
                }
                1 -> {
                    applyDefaultStyle()

                    cardContainer.setBackgroundResource(
                        R.drawable.bg_unsuccess
                    )
                }
                2 -> {
                    // The dark variant styles the views inline instead of calling
                    // applyDefaultStyle: black title, dark button backgrounds and white button
                    // text.
                    tvTitle.setTextColor(requireContext().getColor(R.color.black))

                    containerNegativeButton.setBackgroundResource(
                        R.drawable.bg_button_top_up_result_dark
                    )
                    containerPositiveButton.setBackgroundResource(
                        R.drawable.bg_button_top_up_result_dark
                    )
                    tvPositiveButton.setTextColor(requireContext().getColor(R.color.white))
                    tvNegativeButton.setTextColor(requireContext().getColor(R.color.white))
                    cardContainer.setBackgroundResource(
                        R.drawable.bg_button_top_up_result
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // A button is hidden only when both its text and its listener are null. The builder
            // sets them in pairs. A listener without text keeps the layout's default label.
            if (args.positiveButtonText == null && args.positiveListener == null) {
                ViewHelpers.hide(containerPositiveButton)
            } else {
                containerPositiveButton.setOnClickListener(PositiveClickListener(this@ResultMessageDialog))

                args.positiveButtonText?.let { tvPositiveButton.setText(it) }
            }
            if (args.negativeButtonText == null && args.negativeListener == null) {
                ViewHelpers.hide(containerNegativeButton)
            } else {
                containerNegativeButton.setOnClickListener(NegativeClickListener(this@ResultMessageDialog))

                args.negativeButtonText?.let { tvNegativeButton.setText(it) }
            }
        }
    }

    /**
     * Light-text style shared by ordinals 0 and 1; the caller sets the card background afterwards.
     * It needs binding to be set.
     */
    fun applyDefaultStyle() {
        with(binding!!) {
            tvTitle.setTextColor(requireContext().getColor(R.color.white))
            containerNegativeButton.setBackgroundResource(R.drawable.bg_button_top_up_result)
            containerPositiveButton.setBackgroundResource(R.drawable.bg_button_top_up_result)
            tvPositiveButton.setTextColor(requireContext().getColor(R.color.black))
            tvNegativeButton.setTextColor(requireContext().getColor(R.color.black))
        }
    }

    /**
     * Applies the full-screen dialog style to this dialog's window.
     */
    override fun getTheme() = R.style.FullScreenDialogTheme

    /**
     * Mutable collector for the dialog's settings; each build() makes a new dialog from the
     * current values.
     */
    class ResultMessageDialogBuilder {
        /**
         * Required: build() throws NullPointerException through message!! if it is never set.
         */
        var message: Int? = null
        /**
         * Stays 0 until setBackgroundType. build() keeps any non-zero value, so Type.SUCCESS
         * stores 1 and TILED stores 3, while 0 becomes 2.
         */
        var backgroundType = 0
            private set
        var positiveButtonText: Int? = null
        var negativeButtonText: Int? = null
        var positiveListener: PositiveResultListener? = null
        var negativeListener: NegativeResultListener? = null

        /**
         * Returns Unit, unlike the button setters, so it cannot be chained.
         */
        fun setMessage(message: Int) {
            this.message = message
        }

        fun setBackgroundType(type: Int) {
            Intrinsics.checkNotNullParameter("type", type)
            backgroundType = type
        }

        /**
         * Sets text and listener together and returns the builder for chaining; a second call
         * replaces both.
         */
        fun setPositiveButton(
            text: Int, onPositiveButtonClicked: (DialogFragment) -> Unit,
        ) = apply {
            positiveButtonText = text
            positiveListener = PositiveResultListener(onPositiveButtonClicked)
        }

        fun setNegativeButton(
            text: Int, onNegativeButtonClicked: (DialogFragment) -> Unit,
        ) = apply {
            negativeButtonText = text
            negativeListener = NegativeResultListener(onNegativeButtonClicked)
        }

        fun build() = ResultMessageDialog().apply {
            // The arguments are a bundle of a single pair under KEY_ARG_PARAMETERS, the same key args
            // reads back.
            arguments = (
                bundleOf(
                    Pair(
                        KEY_ARG_PARAMETERS,
                        ResultMessageParameters(
                            message = message!!,
                            // An unset type (0) falls back to the error background
                            backgroundType = backgroundType.takeIf { it != 0 } ?: 2,
                            positiveButtonText = positiveButtonText,
                            negativeButtonText = negativeButtonText,
                            positiveListener = positiveListener,
                            negativeListener = negativeListener
                        )
                    )
                )
            )
        }

        /**
         * Builds a fresh dialog on every call and shows it with an empty tag.
         */
        fun show(manager: FragmentManager) = build().show(manager, "")

        companion object {
            // Delegates to the outer companion's Builder(Int, Int), so the background type is set
            // before the message.
            fun create(type: Int, message: Int) = Builder(type, message)
        }
    }

    /** Background types by name: SUCCESS 1, FAILURE 2, TILED 3 (the dark one). */
    enum class Type(val code: Int) { SUCCESS(1), FAILURE(2), TILED(3) }

    /**
     * ERROR carries 2, the same code as Type.FAILURE.
     */
    enum class DialogType(val code: Int) { ERROR(2) }

    companion object {
        /**
         * Private to this class; build() writes it and args reads it.
         */
        private const val KEY_ARG_PARAMETERS = "ResultMessageFragmentDialog.args_parameters"

        // The builder under the names the screens create it by.
        fun Builder() = ResultMessageDialogBuilder()

        /**
         * Every overload that takes a type ends here: it sets the background type, then the
         * message. The enum overloads pass their code, so Type.FAILURE gives 2.
         */
        fun Builder(type: Int, textId: Int) = ResultMessageDialogBuilder().apply {
            setBackgroundType(type)
            setMessage(textId)
        }

        fun Builder(type: Type, textId: Int) = Builder(type.code, textId)

        fun builder(type: Int, textId: Int) = Builder(type, textId)

        fun builder(type: Type, textId: Int) = Builder(type.code, textId)

        fun builder(type: ResultType, textId: Int) = Builder(type.code, textId)

        fun builder(type: ResultMessageType, textId: Int) = Builder(type.code, textId)

        fun create(type: DialogType, textId: Int) = Builder(type.code, textId)

        const val ZERO_FLAG = 0
    }
}

/** The positive button under the parameter name that the referral screen passes. */
fun ResultMessageDialog.ResultMessageDialogBuilder.setPositiveButton(text: Int, action: (DialogFragment) -> Unit) =
    setPositiveButton(text, onPositiveButtonClicked = action)
