/*
 * Base for bottom-sheet dialogs that gets color, drawable and text resolvers, a Router and a
 * Repository from Koin. Each injected property is lazy, so it is resolved the first time it is
 * read.
 */
package app.loading

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.Repository
import navigation.Router
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ColorResolver
import resources.DrawableResolver
import resources.TextResolver

abstract class BaseBottomSheet : BottomSheetDialogFragment(),
    KoinComponent {

    private val settings: ColorResolver by inject()
    val firstStore: DrawableResolver by inject()
    val secondStore: TextResolver by inject()
    val router: Router by inject()
    val repository: Repository by inject()

    // The same objects under the names the sheets read them by.
    val textResolver: TextResolver get() = secondStore
    /**
     * These four getters all return the one injected router, so anything set through one name is
     * seen through the others.
     */
    val resultHandler: Router get() = router
    val thirdStore: Router get() = router
    val resultRouter: Router get() = router
    val resultDispatcher: Router get() = router
}
