/*
 * Shows a fixed list of warehouse items in a RecyclerView, one row each with flag, country and
 * city. Each bound row passes its own item to the callback given at construction.
 */
package com.cysafen.app.ui.addresses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysafen.app.databinding.ItemAddressBinding

class AddressAdapter(
    private val items: List<WarehouseItem>,
    private val onClick: (WarehouseItem) -> Unit
) : RecyclerView.Adapter<AddressAdapter.VH>() {

    inner class VH(val b: ItemAddressBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(p: ViewGroup, t: Int): VH =
        VH(ItemAddressBinding.inflate(LayoutInflater.from(p.context), p, false))

    override fun onBindViewHolder(h: VH, pos: Int) {
        val item = items[pos]
        h.b.tvFlag.text    = item.flag
        h.b.tvCountry.text = item.country
        h.b.tvCity.text    = item.city
        /**
         * The listener is set again on every bind, because a recycled row would otherwise report
         * the item it showed before.
         */
        h.b.root.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
