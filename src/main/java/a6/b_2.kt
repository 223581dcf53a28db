package a6

/** Creates a screen's fragment; e receives the fragment factory. */
fun interface b_2 {
    fun e(factory: Any?): Any?
}
