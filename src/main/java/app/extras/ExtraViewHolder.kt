/*
 * Holds the inflated extras row binding for the adapter. It fetches a TextResolver from Koin
 * lazily, so the lookup happens the first time resourceHelper.value is read, which the adapter
 * does while binding.
 */
package app.extras

import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import com.selralin.cylatix.databinding.ItemExtrasBinding
import org.koin.core.annotation.KoinInternalApi
import resources.TextResolver

class ExtraViewHolder(val binding: ItemExtrasBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    // Resolved from the holder's own scope when it has one, otherwise from the root scope.
    @OptIn(KoinInternalApi::class)
    val resourceHelper: Lazy<TextResolver> = lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TextResolver::class, null, null)
    }

    /**
     * Row data that the adapter binds and ExtraClickListener passes on; an activation cost of 0.0
     * or less hides the activation label.
     */
    data class Item(
        val extrasName: CharSequence,
        val extrasActivationCost: Double,
        val extrasMonthlyCost: Double,
        val extraData: CharSequence,
        val extrasId: Int
    )

}
