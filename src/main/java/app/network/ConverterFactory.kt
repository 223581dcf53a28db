package app.network

/** Retrofit's body converter, as the Retrofit definition names it. */
typealias ConverterFactory = app.factory.JsonConverter
