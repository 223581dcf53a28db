package passcode

// The passcode screen's view model under the name the container binds it by.
typealias PinCodeViewModel = PasscodeViewModel
