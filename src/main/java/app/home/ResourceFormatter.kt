/*
 * Holds color and text resolvers for home-screen formatting, with an accent color resolved only on
 * first access. Static helpers compute totals from a subscription response.
 */
package app.home

import app.login.state.SubscriptionStatus
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.SubscriptionsResponse
import resources.ColorResolver
import resources.TextResolver

class ResourceFormatter(val colorProvider: ColorResolver, val stringProvider: TextResolver) {

    val accentColor = lazy { colorProvider.resolveColor(R.color.dark_orange) }
    
    companion object {
        /**
         * Adds only options with positive debt. Active, cancelled and processing options add their
         * debt. Suspended options add debt plus monthly price, and only when they have an end
         * date. For example, a suspended option with debt 5 and price 10 adds 15 with an end date
         * and 0 without. A null options list gives 0.0.
         */
        fun totalDebt(data: SubscriptionsResponse.Data): Double {
            var debt = 0.0
            data.options?.forEach {
                when {
                    it.debt > .0 && (it.statusId == SubscriptionStatus.Active ||
                            it.statusId == SubscriptionStatus.Cancelled ||
                            it.statusId == SubscriptionStatus.Processing) -> {
                        debt += it.debt
                    }
                    it.debt > .0 && it.statusId == SubscriptionStatus.Suspended -> {
                        if (it.endDate != null)
                            debt += it.debt + (it.monthlyPrice)
                    }
                }
            }
            return debt
        }

        fun mainWalletBalance(data: SubscriptionsResponse.Data) : Double {
            // Only the first wallet typed "Main" counts; with none, the balance is 0.0.
            return data.wallets.find { it.type == "Main" }?.balance ?: 0.0
        }
    }
    
}
