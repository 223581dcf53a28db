package app.factory

import com.google.gson.GsonBuilder

/** The app's JSON reader and writer: one Gson with the app's type adapters. */
typealias JsonConfig = com.google.gson.Gson

/** Collects the type adapters, each bound to one type, and builds the JsonConfig. */
class JsonBuilder {
    private val builder = GsonBuilder()

    fun add(adapter: Any, type: Class<*>) {
        builder.registerTypeAdapter(type, adapter)
    }

    fun build(): JsonConfig = builder.create()
}
