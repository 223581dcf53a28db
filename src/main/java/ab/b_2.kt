package ab

/** The JSON key of a field: Gson's SerializedName under its shortened name. */
typealias b_2 = com.google.gson.annotations.SerializedName
