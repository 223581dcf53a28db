/*
 * Registers the passed context, cast to Application, as one Koin singleton served for both Context
 * and Application.
 */
package app.di2

import android.app.Application
import android.content.Context
import org.koin.dsl.binds
import org.koin.dsl.module

fun appModule(context: Context) = module {
    single<Application> { context as Application } binds arrayOf(Context::class, Application::class)
}
