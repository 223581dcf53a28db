package serialization

/** The JSON key of a field: Gson's own SerializedName under the name the models use. */
typealias JsonKey = com.google.gson.annotations.SerializedName
