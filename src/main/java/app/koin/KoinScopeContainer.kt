/*
 * Extends KoinContainer so that implementers also expose a BindingBase scope.
 */
package app.koin

import app.scope.BindingBase

interface KoinScopeContainer : KoinContainer {
    fun getScope(): BindingBase
}
