package app.actions

// AppNavigator's name for the creator in FragmentFactory.java (not app.factory.FragmentFactory).
typealias ScreenArgsFactory = FragmentFactory
