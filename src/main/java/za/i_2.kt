package za

/** The app's JSON reader (Gson, bound as app.factory.JsonConfig) under its shortened name. */
typealias i_2 = com.google.gson.Gson
