/*
 * Assembles the app's Gson by pairing custom type adapters with nine model and java.time types on
 * a JsonBuilder, then building once. JsonConverter and any other class that injects Gson get this
 * adapter set.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.factory.JsonBuilder
import com.google.gson.Gson
import app.factory.EnumAdapter
import app.factory.ValueAdapter
import app.factory.ReferralCodeStatusAdapter
import app.factory.LocalDateAdapter
import app.factory.LocalDateTimeAdapter
import app.factory.SubscriptionStatusAdapter
import app.factory.ActivationStatusAdapter
import com.selralin.cylatix.core.models.responses.ReferralCodeStatus
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import app.activation2.ActivationStatus
import app.bottomsheet.ServiceCategory
import app.bottomsheet.SimChangeAction
import app.login.state.SubscriptionStatus
import app.errors.ErrorCode

/**
 * Builds the shared Gson; it is registered as a single, so this runs once per container.
 */
object JsonSerializerFactory : (Scope, ParametersHolder) -> Gson {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Gson {
        val builder = JsonBuilder()

        // EnumAdapter and ValueAdapter are each reused for two types with different integer
        // arguments. Each line creates its own instance, so changing one argument affects only the
        // type on that line.
        builder.add(EnumAdapter(1), ErrorCode::class.java)
        builder.add(ReferralCodeStatusAdapter(), ReferralCodeStatus::class.java)
        builder.add(ValueAdapter(1), ServiceCategory::class.java)
        builder.add(LocalDateAdapter(), LocalDate::class.java)
        builder.add(LocalDateTimeAdapter(), LocalDateTime::class.java)
        builder.add(ValueAdapter(0), Duration::class.java)
        builder.add(SubscriptionStatusAdapter(), SubscriptionStatus::class.java)
        builder.add(ActivationStatusAdapter(), ActivationStatus::class.java)
        builder.add(EnumAdapter(0), SimChangeAction::class.java)

        // Every add happens before build, so the returned Gson is made from the full list. A new
        // type needs its add placed above this line.
        return builder.build()
    }
}
