package app.util

import app.home.ResourceFormatter
import app.login.state.SubscriptionStatus
import com.selralin.cylatix.core.models.responses.Option
import com.selralin.cylatix.core.models.responses.SubscriptionsResponse

/**
 * The subscription's main offer: its first "Option" that depends on no other option and is not
 * inactive. Null when the line has none (pay as you go).
 */
fun findActiveOption(data: SubscriptionsResponse.Data): Option? =
    data.options?.firstOrNull {
        it.type == "Option" && it.dependantOptionIds.isNullOrEmpty() && it.statusId != SubscriptionStatus.Inactive
    }

/** Every option of the subscription but the main offer: its extras and services. */
fun findOtherOptions(data: SubscriptionsResponse.Data): List<Option>? {
    val activeOption = findActiveOption(data)
    return data.options?.filter { it !== activeOption }
}

/** The debt to pay before an option can change. */
fun SubscriptionsResponse.Data.getNextPayment(): Double = ResourceFormatter.totalDebt(this)

/** The balance of the main wallet. */
fun SubscriptionsResponse.Data.getBalance(): Double = ResourceFormatter.mainWalletBalance(this)
