/*
 * Holds the inflated service row binding for the adapter. It fetches a TextResolver from Koin
 * lazily, on the first read of resourceHelper.value, which happens while binding.
 */
package app.extras

import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import com.selralin.cylatix.databinding.ItemServicesBinding
import org.koin.core.annotation.KoinInternalApi
import resources.TextResolver

class ServiceViewHolder(val binding: ItemServicesBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    // Resolved from the holder's own scope when it has one, otherwise from the root scope.
    @OptIn(KoinInternalApi::class)
    val resourceHelper: Lazy<TextResolver> = lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(TextResolver::class, null, null)
    }

    /**
     * Row data that the adapter binds; serviceName picks the description and the learn-more type,
     * and the service listeners pass on its costs and id.
     */
    data class Item(
        val serviceName: CharSequence,
        val servicePerMonthCost: Double,
        val serviceActivationCost: Double,
        val serviceId: Int
    )

}
