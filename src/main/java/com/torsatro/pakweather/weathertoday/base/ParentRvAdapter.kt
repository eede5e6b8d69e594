/*
 * Abstract adapter base that owns a mutable item list and pairs each list edit with the matching
 * notify call. Subclasses supply only view holder creation and per-item binding. Changes made
 * directly to items are not reported to the RecyclerView, so edits should go through these
 * methods.
 */
package com.torsatro.pakweather.weathertoday.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ParentRvAdapter<T, VH : RecyclerView.ViewHolder>(
    val context: Context,
    var items: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = prepareViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindData(items[position], holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract fun prepareViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun bindData(item: T, holder: VH)


    fun removeItem(position: Int) {
        // This guards only the empty list; an out-of-range position on a non-empty list still
        // throws IndexOutOfBoundsException.
        if (items.isEmpty()) {
            return
        }
        items.removeAt(position)
        this.notifyItemRemoved(position)
    }

    fun addItem(item: T) {

        items.add(item)
        // After the add, lastIndex is the new item's position: a list of size 3 gives index 3.
        this.notifyItemInserted(items.lastIndex)
    }

    fun updateItem(position: Int, item: T) {
        items[position] = item
        this.notifyItemChanged(position)
    }

    fun addItemAt(item: T, position: Int) {

        items.add(position, item)
        this.notifyItemInserted(position)
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    fun updateItems(items: MutableList<T>) {
        // Adopts the caller's list object and redraws every row, which skips item animations.
        this.items = items
        this.notifyDataSetChanged()
    }


    fun setItemList(items: MutableList<T>) {
        // Old size is read before clear so the removal covers every former row; 5 old and 3 new
        // items give remove(0, 5) then insert(0, 3).
        val size: Int = this.items.size
        this.items.clear()
        this.items.addAll(items)
        this.notifyItemRangeRemoved(0, size);
        this.notifyItemRangeInserted(0, items.size)

    }


}
