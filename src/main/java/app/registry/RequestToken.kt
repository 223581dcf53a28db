/*
 * Groups result observers, fragment result listeners, subscriptions and items under one identity
 * given by a random UUID. Equality and hashing use only uuid, so the hash stays the same while the
 * collections change.
 */
package app.registry

import androidx.activity.ViewHelpers
import app.factory.FragmentResultListener
import app.factory.ResultObserver
import app.subscription.Subscription
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

class RequestToken(val enabled: Boolean) {

    val uuid: String = UUID.randomUUID().toString()

    var observers = HashSet<ResultObserver<*>>()

    val bindings = HashMap<String, FragmentResultListener<*>>()

    val subscriptions = HashSet<Subscription>()

    val items = ArrayList<Any>()

    constructor() : this(enabled = false)

    fun addBinding(listener: FragmentResultListener<*>) {
        val requestKey = listener.requestKey
        // Keyed by request code, retainable and configRelated; a listener with the same three
        // values replaces the earlier one.
        bindings[ViewHelpers.key(requestKey.requestCode, requestKey.retainable, requestKey.configRelated)] = listener
    }

    fun addObserver(observer: ResultObserver<*>) {
        observers.add(observer)
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        // Exact class match, so a subclass instance never equals a RequestToken.
        other?.javaClass != RequestToken::class.java -> false
        else -> uuid == (other as RequestToken).uuid
    }

    override fun hashCode() = uuid.hashCode()
}
