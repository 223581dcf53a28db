/*
 * Registers the resource resolvers and the countdown controller as Koin singletons, each built
 * once on first lookup by a definition object called with empty parameters.
 */
package app.di

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import resources.ColorResolver
import resources.DimensionResolver
import resources.DrawableResolver
import resources.TextResolver

val dataSourceModule = module {
    single<ColorResolver> { DeviceInfoDefinition.invoke(this, parametersOf()) }
    single<DimensionResolver> { LocaleDefinition.invoke(this, parametersOf()) }
    single<DrawableResolver> { AppInfoDefinition.invoke(this, parametersOf()) }

    single<TextResolver> { NetworkInfoDefinition.invoke(this, parametersOf()) }

    // Qualified by name, so consumers must ask for this instance with the same named qualifier.
    single(named("otp_timer_util")) {
        OtpTimerDefinition.invoke(this, parametersOf())
    }
}
