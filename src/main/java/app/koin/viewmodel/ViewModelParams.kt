package app.koin.viewmodel

// Koin's view model parameters (the caller's values and the CreationExtras) under this name.
typealias ViewModelParams = org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
