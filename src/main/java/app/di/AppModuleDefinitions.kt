/*
 * Registers the app's networking and session singles on a Koin module under the root scope
 * qualifier from KoinContextHolder. Each entry pairs a bound type with one of the definition
 * objects in this package, and Koin invokes that object when the type is first requested. The Gson
 * single feeds JsonConverter, SessionStore backs CookieManager, and the HTTP client and Retrofit
 * entries sit under string qualifiers. Registration order does not decide creation order, because
 * each definition fetches its dependencies from the scope when it runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import com.google.gson.Gson
import app.factory.JsonConverter
import app.factory.RetryPolicy
import app.network.CookieJarAdapter
import app.routing.ContextRouteFactory
import app.session.HeaderInterceptor
import app.session.OtpEligibilityInterceptor
import app.session.ServerExceptionsInterceptor
import app.session.SessionStore
import app.settings.KoinContextHolder
import app.subscription.StringValue
import java.net.CookieManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object AppModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Every definition below shares this scope qualifier, so lookups must come through the
        // root scope to find them.
        val ctx = KoinContextHolder.rootQualifier

        // Each definition is also queued for eager creation when the module is created at start.
        val jsonConfig = module.createDefinition(
            BeanDefinition(ctx, Gson::class, null, JsonSerializerFactory, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(jsonConfig)
        }
        val jsonConverter = module.createDefinition(
            BeanDefinition(ctx, JsonConverter::class, null, LazyConfigHolderDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(jsonConverter)
        }
        val retryPolicy = module.createDefinition(
            BeanDefinition(ctx, RetryPolicy::class, null, RetryPolicyDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(retryPolicy)
        }
        // The local names do not state the bound types: this entry binds ContextRouteFactory, and
        // the next three bind HeaderInterceptor, OtpEligibilityInterceptor and
        // ServerExceptionsInterceptor.
        val baseUrl = module.createDefinition(
            BeanDefinition(ctx, ContextRouteFactory::class, null, ContextProviderDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(baseUrl)
        }
        val headers = module.createDefinition(
            BeanDefinition(ctx, HeaderInterceptor::class, null, ClientDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(headers)
        }
        val cache = module.createDefinition(
            BeanDefinition(ctx, OtpEligibilityInterceptor::class, null, CacheDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(cache)
        }
        val cookies = module.createDefinition(
            BeanDefinition(ctx, ServerExceptionsInterceptor::class, null, StoreDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(cookies)
        }
        val sessionStore = module.createDefinition(
            BeanDefinition(ctx, SessionStore::class, null, SessionStoreDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(sessionStore)
        }
        // CookieManager's definition fetches SessionStore from the scope, which couples these two
        // singles: changing the SessionStore binding changes where cookies are kept.
        val cookieManager = module.createDefinition(
            BeanDefinition(ctx, CookieManager::class, null, CookieManagerDefinition, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(cookieManager)
        }
        val cookieHandler = module.createDefinition(
            BeanDefinition(ctx, CookieJarAdapter::class, null, CookieHandlerSingleton, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(cookieHandler)
        }
        // Registered under the qualifier okhttp-default, so a plain get of OkHttpClient without
        // that qualifier will not match this entry.
        val okHttpClient = module.createDefinition(
            BeanDefinition(ctx, OkHttpClient::class, StringValue("okhttp-default"), HttpClientSingleton, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(okHttpClient)
        }
        // Also qualified, as retrofit-default, so callers must name that qualifier to resolve this
        // Retrofit.
        val retrofit = module.createDefinition(
            BeanDefinition(ctx, Retrofit::class, StringValue("retrofit-default"), OkHttpRetrofitSingleton, DefinitionType.SINGLE)
        )
        if (module.createdAtStart) {
            module.prepareForCreationAtStart(retrofit)
        }
    }
}
