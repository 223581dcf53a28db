package app.zalvilia

// The SIM card number screen's result handler as AppNavigator registers it: the number entered.
typealias SimCardNumberCallback = (String) -> Unit
