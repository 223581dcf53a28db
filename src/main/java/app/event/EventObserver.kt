package app.event

import androidx.lifecycle.Observer

/** One-shot event carried under the other name the view models use. */
typealias SingleEvent<T> = Event<T>

/** Observes one-shot events and hands each content on once. */
open class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}

/** The value as a one-shot event. */
fun <T> T.event(): Event<T> = Event(this)
