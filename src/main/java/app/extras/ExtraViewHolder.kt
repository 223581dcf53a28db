package app.extras

import androidx.recyclerview.widget.RecyclerView
import app.koin.KoinContainer
import app.koin.KoinScopeContainer
import com.selralin.cylatix.databinding.ItemExtrasBinding
import org.koin.core.annotation.KoinInternalApi
import resources.TextResolver

class ExtraViewHolder(val binding: ItemExtrasBinding) : RecyclerView.ViewHolder(binding.root), KoinContainer {

    // Resolved from the holder's own scope when it has one, otherwise from the root scope.
    @OptIn(KoinInternalApi::class)
    val resourceHelper: Lazy<TextResolver> = lazy {
        val component: KoinContainer = this
        val scope = if (component is KoinScopeContainer) component.scope else component.getKoin().scopeRegistry.rootScope
        // Being lazy, the lookup runs on the first binding, not at construction, and later reads
        // reuse that value.
        scope.get(TextResolver::class, null, null)
    }

    /**
     * A zero activation cost hides the activation line when the adapter binds this item.
     */
    data class Item(
        val extrasName: CharSequence,
        val extrasActivationCost: Double,
        val extrasMonthlyCost: Double,
        val extraData: CharSequence,
        val extrasId: Int
    )

}
