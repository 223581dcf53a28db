package serialization

/** Gson's SerializedName, imported by some models from this package. */
typealias SerializedName = com.google.gson.annotations.SerializedName
