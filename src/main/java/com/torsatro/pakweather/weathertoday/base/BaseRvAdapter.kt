/*
 * RecyclerView adapter that inflates one fixed layout for every row and passes each item with its
 * row view to a caller-supplied binder. All item-specific work happens in that binder, and the
 * adapter only maps positions to dataSet entries. Reassigning dataSet sends no notification, so
 * the caller must notify the adapter afterwards.
 */
package com.torsatro.pakweather.weathertoday.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BaseRvAdapter<T : Any>(
    var dataSet: List<T>,
    val layoutID: Int,
    private val bindingInterface: GenericSimpleRecyclerBindingInterface<Any?>
) : RecyclerView.Adapter<BaseRvAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The Any? binder passed in fits any T because the interface is contravariant.
         */
        fun <T : Any> bind(item: T, bindingInterface: GenericSimpleRecyclerBindingInterface<T>) {
            bindingInterface.bindData(item, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutID, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataSet[position], bindingInterface)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }



}
