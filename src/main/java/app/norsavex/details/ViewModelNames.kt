package app.norsavex.details

import app.loading.LoadingViewModel

/** The view model's texts, under the getter name the units view model calls. */
fun LoadingViewModel.getDataStore() = dataStore
