package app.navigation

// A step the navigator applies: Forward, Replace, BackTo, BackCommand, ShowDialog or CloseDialog.
interface NavigationCommand

class BackCommand : NavigationCommand

// The command names Router and FragmentNavigator use for Forward, Replace and BackTo.
typealias ForwardCommand = Forward
typealias ReplaceCommand = Replace
typealias BackToCommand = BackTo
