package app.subscription

// A definition's qualifier: StringValue names a definition as Koin's string qualifier does.
typealias Subscription = org.koin.core.qualifier.Qualifier
