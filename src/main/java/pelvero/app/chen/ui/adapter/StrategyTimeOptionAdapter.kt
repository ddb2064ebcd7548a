/*
 * Keeps one selected index over the time entries, starting at the first entry whose is_select is
 * 1. Binding colours the selected label blue and the others grey. A tap moves the index, rebinds
 * every row and reports the new index through onSelect.
 */
package pelvero.app.chen.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pelvero.app.chen.model.StrategyDataListTimeBean

/**
 * The time strip of a JJG row: one label per entry, the selected one marked. A tap selects it and
 * calls onSelect with its index.
 */
class StrategyTimeOptionAdapter(
    private val list: ArrayList<StrategyDataListTimeBean>,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<StrategyTimeOptionAdapter.Holder>() {

    /**
     * This is -1 when no entry has is_select 1, so no label starts selected.
     */
    private var selected = list.indexOfFirst { it.is_select == 1 }

    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val label = TextView(parent.context)
        label.setPadding(24, 8, 24, 8)
        return Holder(label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = list[position].name
        holder.label.isSelected = position == selected
        holder.label.setTextColor(if (position == selected) Color.parseColor("#0274F4") else Color.parseColor("#999999"))
        holder.label.setOnClickListener {
            // position was captured at bind time. notifyDataSetChanged rebinds all rows, so the
            // old and new labels both change colour.
            selected = position
            notifyDataSetChanged()
            onSelect(selected)
        }
    }

    override fun getItemCount() = list.size
}
