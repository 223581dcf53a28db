package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.`d0_2$d`
import androidx.lifecycle.viewmodel.CreationExtras

class Initializer<T : ViewModel>(
    val clazz: Class<T>
) {
    // The factory is always the library's fixed initializer lambda
    @Suppress("UNCHECKED_CAST")
    val factory: (extras: CreationExtras) -> T = `d0_2$d`.m as (CreationExtras) -> T
}
