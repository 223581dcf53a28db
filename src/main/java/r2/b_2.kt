package r2

import androidx.recyclerview.widget.RecyclerView

/** The rows of an adapter: b is the current list, b(list) replaces it and redraws, c() counts it. */
class b_2<T>(private val adapter: RecyclerView.Adapter<*>) {
    var b: List<T> = emptyList()
        private set

    fun b(list: List<T>) {
        b = list
        adapter.notifyDataSetChanged()
    }

    fun c(): Int = b.size
}
