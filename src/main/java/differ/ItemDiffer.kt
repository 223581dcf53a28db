package differ

import androidx.recyclerview.widget.RecyclerView

/**
 * The list an adapter shows, under the member names its adapters read it by: setting a new list
 * redraws the adapter.
 */
class ItemDiffer<T>(private val adapter: RecyclerView.Adapter<*>) {
    var items: List<T> = emptyList()
        private set

    val currentList: List<T> get() = items

    val size: Int get() = items.size

    fun submitList(list: List<T>?) {
        items = list.orEmpty()
        adapter.notifyDataSetChanged()
    }

    fun changeData(list: List<T>?) = submitList(list)

    fun getItem(position: Int): T = items[position]

    fun getItemCount(): Int = items.size

    fun count(): Int = items.size

    fun itemCount(): Int = items.size
}
