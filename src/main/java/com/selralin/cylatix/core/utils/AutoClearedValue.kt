package com.selralin.cylatix.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * Property delegate whose value is cleared when the Fragment's view lifecycle is destroyed.
 * Reading it while no value is set throws an [IllegalStateException].
 */
class AutoClearedValue<T: Any>(val fragment: Fragment) {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fragment is the observer owner, so each new view lifecycle gets its own
                // clearing observer, and a value set for one view is dropped when that view is
                // destroyed.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // The view is gone, so drop the held value.
                            value = null
                        }
                    })
                }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Throws before the first set and after every view destroy until a new value is set.
        return value ?: error("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
