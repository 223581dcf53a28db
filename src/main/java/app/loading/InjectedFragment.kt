/*
 * Base fragment that takes a layout id and lazily injects color, dimension, drawable and text
 * resolvers, a Router and a Repository from Koin. The getters below expose these few injected
 * objects under other names. Each name reads the same lazy instance for this fragment, so the
 * aliases never create new objects.
 */
package app.loading

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import navigation.Repository
import navigation.Router
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ColorResolver
import resources.DimensionResolver
import resources.DrawableResolver
import resources.TextResolver

abstract class InjectedFragment(@LayoutRes contentLayoutId: Int): Fragment(contentLayoutId), KoinComponent {
    val settings: ColorResolver by inject()
    private val account: DimensionResolver by inject()
    private val cache: DrawableResolver by inject()
    val data: TextResolver by inject()
    val sessionStore: Router by inject()
    val biometricStore: Repository by inject()

    // The same objects under the names the screens read them by.
    val router: Router get() = sessionStore
    val repository: Repository get() = biometricStore
    val textResolver: TextResolver get() = data
    val stringResolver: TextResolver get() = data
    val dataStore: TextResolver get() = data
    val resourceProvider: TextResolver get() = data
    fun requireTextResolver(): TextResolver = data
    val colorProvider: ColorResolver get() = settings
    val settings2: ColorResolver get() = settings
    val dimensionResolver: DimensionResolver get() = account

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only while it has a context.
     */
    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
