package app.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.event.Event

/**
 * Sets the value at once on the main thread (so two values in a row both reach the observers) and
 * posts it from any other thread.
 */
fun <T> MutableLiveData<T>.emit(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
}

fun <T> MutableLiveData<T>.send(value: T) = emit(value)

/** Emits only a value other than the current one, so an observer that writes back what it got ends there. */
fun <T> MutableLiveData<T>.publish(value: T) {
    if (this.value != value) emit(value)
}

fun <T> MutableLiveData<T>.update(value: T) = emit(value)

fun <T> MutableLiveData<T>.updateValue(value: T) = emit(value)

fun <T> MutableLiveData<T>.updateLiveData(value: T) = emit(value)

infix fun <T> MutableLiveData<T>.setEvent(value: T) = emit(value)

fun <T> MutableLiveData<T>.emitEvent(value: T) = emit(value)

fun <T> MutableLiveData<T>.postEvent(value: T) = emit(value)

/** Wraps a plain value in a one-shot Event for a LiveData of events. */
@JvmName("postEventContent")
fun <T> MutableLiveData<Event<T>>.postEvent(content: T) = emit(Event(content))

/** The same as liveData.postEvent(value). */
@JvmName("postEventTo")
fun <T> postEvent(liveData: MutableLiveData<T>, value: T) = liveData.emit(value)
