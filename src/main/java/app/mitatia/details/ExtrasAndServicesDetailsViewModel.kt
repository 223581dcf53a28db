package app.mitatia.details

// The details view model under the name the fetch, restart, cancel and deactivate coroutines use.
typealias ExtrasAndServicesDetailsViewModel = ExtrasDetailsViewModel
