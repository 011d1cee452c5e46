/*
 * Binds a read-only list of TrackingEvent values to timeline rows through view binding. Each row
 * shows date, status, location and an optional detail, and the vertical connector is hidden on the
 * last row.
 */
package com.cysafen.app.ui.tracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysafen.app.R
import com.cysafen.app.data.model.TrackingEvent
import com.cysafen.app.databinding.ItemTimelineBinding

class TimelineAdapter(private val items: List<TrackingEvent>) :
    RecyclerView.Adapter<TimelineAdapter.VH>() {

    inner class VH(val b: ItemTimelineBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val event = items[position]
        holder.b.tvDate.text = event.date
        holder.b.tvStatus.text = event.status
        // A blank location shows a dash instead of an empty field.
        holder.b.tvLocation.text = event.location.ifBlank { "—" }
        holder.b.tvDetail.text = event.detail ?: ""
        // A null or blank detail is removed from layout, so the row takes no extra space.
        holder.b.tvDetail.visibility =
            if (event.detail.isNullOrBlank()) View.GONE else View.VISIBLE

        // último item não tem linha vertical
        holder.itemView.findViewById<View>(R.id.viewLine)?.let {
            // INVISIBLE keeps the spacing but hides the line; with 5 items only position 4 hides
            // it. The VISIBLE branch resets recycled rows.
            it.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
        }
    }
}
