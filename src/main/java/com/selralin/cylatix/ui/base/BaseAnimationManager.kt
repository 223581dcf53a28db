/*
 * Base for animation managers that gives subclasses lazily fetched color, dimension, drawable and
 * text resolvers from Koin, an enabled flag and a list for their ValueAnimators. The file-level
 * opt-in covers the Koin internal registry used to reach the root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.selralin.cylatix.ui.base

import android.animation.ValueAnimator
import androidx.lifecycle.LifecycleObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import resources.ColorResolver
import resources.DimensionResolver
import resources.DrawableResolver
import resources.TextResolver

abstract class BaseAnimationManager : KoinComponent, LifecycleObserver {

    // Each resolver comes from the component's own scope when it has one, else from the global container
    val colorResolver = lazy {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get<ColorResolver>(ColorResolver::class, null, null)
    }
    val dimensionResolver = lazy {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get<DimensionResolver>(DimensionResolver::class, null, null)
    }
    val drawableResolver = lazy {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get<DrawableResolver>(DrawableResolver::class, null, null)
    }
    val textResolver = lazy {
        (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get<TextResolver>(TextResolver::class, null, null)
    }

    var isEnabled = true
    protected val animators = ArrayList<ValueAnimator>()
}
