/*
 * Re-evaluates the password rules after every edit and updates the screen from the result: the
 * conditions hint and the Continue button get opposite flag suppliers, each condition label is
 * colored by whether it is met, and the show/hide label, text size and cursor follow the current
 * text. Only afterTextChanged does any work; the other two callbacks are empty. The fragment's
 * passwordHidden, set by ToggleVisibilityClickListener, decides which label appears.
 */
package app.createpassword

import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.activity.q_2
import androidx.activity.ViewHelpers
import com.selralin.cylatix.R

class PasswordTextWatcher(private val fragment: CreatePasswordFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        with(fragment) {
            s.toString().let { password ->
                val isValid =
                    password.count() >= 8 &&
                        password.find { Character.isDigit(it) }?.toString().orEmpty().isNotEmpty() &&
                        password.filter {
                            Character.isLetter(it)
                        }.find {
                            Character.isUpperCase(it)
                        }?.toString().orEmpty().isNotEmpty() &&
                        password.filter { Character.isLetter(it) }.find {
                            Character.isLowerCase(it)
                        }?.toString().orEmpty().isNotEmpty() &&
                        password.find {
                            !Character.isLetterOrDigit(it)
                        }?.toString().orEmpty().isNotEmpty()

                binding!!.let { binding ->
                    ViewHelpers.showIf(binding.tvPasswordConditions, NegatedFlag(isValid))
                    ViewHelpers.showIf(binding.tvContinue, FlagSupplier(isValid))
                    // Five labels go into the conditions template in a fixed order (uppercase,
                    // lowercase, digit, special, length), each paired with a span that is black
                    // when that rule holds and grayish3 otherwise.
                    binding.tvPasswordConditions.text =
                        dataStore.formatSpanned(
                            R.string.create_password_password_conditions_text,
                            q_2.b(
                                dataStore.getString(R.string.create_password_condition_uppercase_text),
                                if (password.filter { Character.isLetter(it) }.firstOrNull { Character.isUpperCase(it) }?.toString().orEmpty().isNotEmpty()) {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.black),
                                    )
                                } else {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.grayish3),
                                    )
                                },
                            ),
                            q_2.b(
                                dataStore.getString(R.string.create_password_condition_lowercase_text),
                                if (password.filter { Character.isLetter(it) }.firstOrNull { Character.isLowerCase(it) }?.toString().orEmpty().isNotEmpty()) {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.black),
                                    )
                                } else {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.grayish3),
                                    )
                                },
                            ),
                            q_2.b(
                                dataStore.getString(R.string.create_password_condition_digit_text),
                                if (password.find { Character.isDigit(it) }?.toString().orEmpty().isNotEmpty()) {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.black),
                                    )
                                } else {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.grayish3),
                                    )
                                },
                            ),
                            q_2.b(
                                dataStore.getString(R.string.create_password_condition_special_text),
                                if (password.find { !Character.isLetterOrDigit(it) }?.toString().orEmpty().isNotEmpty()) {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.black),
                                    )
                                } else {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.grayish3),
                                    )
                                },
                            ),
                            q_2.b(
                                dataStore.getString(R.string.create_password_condition_8_characters_text),
                                if (password.count() >= 8) {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.black),
                                    )
                                } else {
                                    ForegroundColorSpan(
                                        settings2.getColor(R.color.grayish3),
                                    )
                                },
                            ),
                        )

                    with(binding) {
                        // Empty text gives an empty label; otherwise passwordHidden picks the show
                        // text while masked or the hide text while visible.
                        // ToggleVisibilityClickListener compares the label against these same
                        // strings, so they must stay identical.
                        tvHideShow.text = when {
                            this.etNewPassword.text.isNotEmpty() && fragment.passwordHidden -> {
                                fragment.dataStore.getString(R.string.login_show_text)
                            }
                            else -> {
                                when {
                                    etNewPassword.text.isNotEmpty() && !fragment.passwordHidden -> {
                                        fragment.dataStore.getString(R.string.login_hide_text)
                                    }
                                    else -> {
                                        ""
                                    }
                                }
                            }
                        }
                        // HasPasswordTextPredicate reads the field when invoked, not when
                        // constructed.
                        ViewHelpers.showIf(tvHideShow, HasPasswordTextPredicate(fragment))
                    }

                    // Text shrinks once it passes 8 characters: 8 chars give 32f, 9 give 24f; this
                    // setter takes scaled pixels.
                    binding.etNewPassword.textSize = if (binding.etNewPassword.text.length > 8) 24f else 32f
                    // At 32 characters, the LengthFilter cap, the cursor is hidden because no more
                    // input is accepted.
                    binding.etNewPassword.isCursorVisible = binding.etNewPassword.text.length < 32
                }
            }
        }
    }
}
