package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/** The fragment's view model of class T, made through ViewModelCreator on first access (main thread). */
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> Fragment.viewModelCreator(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelCreator.create(T::class, viewModelStore, defaultViewModelCreationExtras, null, getKoinScope(), null)
}
