package androidx.activity

object p {
    /** Fails with the parameter's name when a value that must be there is null. */
    @JvmStatic
    fun c(name: String, value: Any?) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
