package differ

import androidx.recyclerview.widget.RecyclerView

/** The rows of an adapter: setting items redraws the adapter. */
class AsyncListDiffer<T>(private val adapter: RecyclerView.Adapter<*>) {
    var items: List<T> = emptyList()
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    fun size(): Int = items.size
}
