package app.activation

import app.login.state.OptionType

// The option types under the names the activation sheet compares them with.
val OptionType.Companion.OPTION_TYPE get() = OptionType.Extra
val OptionType.Companion.SERVICE_TYPE get() = OptionType.Service
