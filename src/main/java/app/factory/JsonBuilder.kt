package app.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Collects the type adapters, each bound to one type, and builds the app's Gson. */
class JsonBuilder {
    private val builder = GsonBuilder()

    fun add(adapter: Any, type: Class<*>) {
        builder.registerTypeAdapter(type, adapter)
    }

    fun build(): Gson = builder.create()
}
