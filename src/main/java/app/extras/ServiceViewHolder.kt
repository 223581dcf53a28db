package app.extras

import androidx.recyclerview.widget.RecyclerView
import app.koin.KoinContainer
import app.koin.KoinScopeContainer
import com.selralin.cylatix.databinding.ItemServicesBinding
import org.koin.core.annotation.KoinInternalApi
import resources.TextResolver

class ServiceViewHolder(val binding: ItemServicesBinding) : RecyclerView.ViewHolder(binding.root), KoinContainer {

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
     * The serviceName value selects both the description text and the learn-more callback, so it
     * must be one of the two names the code matches.
     */
    data class Item(
        val serviceName: CharSequence,
        val servicePerMonthCost: Double,
        val serviceActivationCost: Double,
        val serviceId: Int
    )

}
