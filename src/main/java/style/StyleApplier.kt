/*
 * Base for style appliers built on a wrapper object. a(style) calls b when style.c is set. Then,
 * if c() supplies attributes, it gets a typed array from style.a for b's context, runs e and then
 * d on it, and finally calls m on it. Subclasses override these hooks, and the defaults do
 * nothing.
 */
package style

import android.view.View
import g2.b_2

abstract class StyleApplier<P : Any?, V: View>(
    wrapper: e2.a_2<V>
) {
    interface a_3 {
        fun a()
    }

    val a: P = wrapper as P
    val b = wrapper.a

    open fun c(): IntArray? = null
    open fun b(style: f2.a_2) {}
    open fun d(style: f2.a_2, typedArray: b_2) {}

    open fun e(style: f2.a_2, typedArray: b_2) {}

    @Suppress("UNCHECKED_CAST")
    fun a(style: f2.a_2) {
        if (style.c)
            b(style)

        c()?.let { attributes ->
            val typedArray = style.a(b.context, attributes)
            e(style, typedArray)
            d(style, typedArray)
            typedArray.m()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StyleApplier<*, *>

        if (a != other.a) return false
        if (b != other.b) return false

        return true
    }

    override fun hashCode(): Int {
        var result = a?.hashCode() ?: 0
        result = 31 * result + b.hashCode()
        return result
    }
}
