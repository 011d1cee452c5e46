/*
 * Shows a list of packages as cards and tracks which ones the user has picked, keyed by package
 * code. Binding fills the text fields, formats the received date, colours the status badge and
 * dims cards whose status is not in the selectable set. A tap on a selectable card toggles its
 * code in the selected set, rebinds that row and passes the current selection, in list order, to
 * onSelectionChanged. A tap on any other card only shows a Toast. Replacing the list through
 * update, or calling clearSelection, empties the selection.
 */
package com.cysafen.app.ui.packages

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cysafen.app.data.model.Package
import com.cysafen.app.databinding.ItemPackageBinding

/**
 * Adaptador del catálogo de paquetes con soporte de estado seleccionado.
 *
 * Reglas:
 * - Si el paquete está en estado no-seleccionable → tap no hace nada (solo Toast informativo)
 * - Los paquetes seleccionados tienen un borde azul (#031F95)
 */
class PackagesAdapter(
    private var items: List<Package> = emptyList(),
    private val onSelectionChanged: (List<Package>) -> Unit
) : RecyclerView.Adapter<PackagesAdapter.VH>() {

    // Set de códigos seleccionados
    private val selected = mutableSetOf<String>()

    inner class VH(val b: ItemPackageBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(p: ViewGroup, t: Int): VH {
        val b = ItemPackageBinding.inflate(LayoutInflater.from(p.context), p, false)
        return VH(b)
    }

    override fun getItemCount() = items.size

    /**
     * Selection and selectability are read once per bind and captured by the click handler. After
     * a toggle, notifyItemChanged rebinds the row so the border and captured flags reflect the new
     * state.
     */
    override fun onBindViewHolder(h: VH, pos: Int) {
        val p = items[pos]
        val isSelected = selected.contains(p.code)
        val isSelectable = isSelectable(p.status)

        // Textos
        h.b.tvCode.text = p.code
        h.b.tvDescription.text = p.description.ifBlank { "Sin descripción" }
        // A blank weight or exactly "0.0" shows "—"; any other value, such as "2.5", shows "2.5
        // kg".
        h.b.tvWeight.text = if (p.weight.isNotBlank() && p.weight != "0.0") "${p.weight} kg" else "—"
        h.b.tvWarehouse.text = p.warehouse.ifBlank { "—" }
        h.b.tvStatus.text = statusLabel(p.status)

        // Fecha
        h.b.tvDate.text = try {
            val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
            val out = java.text.SimpleDateFormat("dd/MM/yy", java.util.Locale.getDefault())
            // Turns "yyyy-MM-dd HH:mm:ss" into "dd/MM/yy". A null date is parsed as an empty
            // string, which throws and shows "—"; any other unparseable value shows its first 10
            // characters.
            out.format(fmt.parse(p.receivedDate ?: "")!!)
        } catch (_: Exception) { p.receivedDate?.take(10) ?: "—" }

        // Badge
        try {
            // statusColor always returns a hex string. If parsing it fails, the badge background
            // is simply left as it was.
            h.b.tvStatus.setBackgroundColor(Color.parseColor(statusColor(p.status)))
        } catch (_: Exception) {}

        // Selección — borde azul si seleccionado
        h.b.root.strokeWidth = if (isSelected) 3 else 0
        // The colour is set only for selected cards. Unselected cards hide any colour left over
        // from a recycled view through their zero stroke width.
        if (isSelected) {
            h.b.root.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#031F95")))
        }

        // Dimmed si no es seleccionable
        h.b.root.alpha = if (isSelectable) 1f else 0.5f

        h.b.root.setOnClickListener {
            if (!isSelectable) {
                Toast.makeText(
                    h.b.root.context,
                    "Paquete ${statusLabel(p.status)}: no disponible para envío",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // Selection is by code, so packages that share a code toggle together and are all
            // returned by getSelectedPackages.
            if (selected.contains(p.code)) {
                selected.remove(p.code)
            } else {
                selected.add(p.code)
            }
            notifyItemChanged(pos)
            onSelectionChanged(getSelectedPackages())
        }
    }

    /**
     * Returns packages in list order, not in the order they were tapped.
     */
    fun getSelectedPackages() = items.filter { selected.contains(it.code) }

    /**
     * Rebinds every row so that all borders disappear; onSelectionChanged is not called here.
     */
    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    fun update(new: List<Package>) {
        items = new
        // Codes from the previous list are dropped, so the selection only refers to packages in
        // the new list.
        selected.clear()
        notifyDataSetChanged()
    }

    /** Estados en los que el paquete está disponible para seleccionar y enviar */
    private fun isSelectable(status: String) =
        status in listOf("recibido", "en_almacen", "listo_entrega")

    /**
     * Unknown statuses show the raw value with its first character uppercased; for example,
     * "devuelto" becomes "Devuelto".
     */
    private fun statusLabel(s: String) = when(s) {
        "recibido" -> "Recibido"
        "en_almacen" -> "En almacén"
        "listo_entrega" -> "Para entrega"
        "entregado" -> "Entregado ✓"
        "en_transito" -> "En tránsito"
        "en_aduana" -> "En aduana"
        "consolidacion" -> "Consolidando"
        "solicitud_pago" -> "Pago solicitado"
        "proceso_pago" -> "Pagando..."
        "pagado" -> "Pagado"
        else -> s.replaceFirstChar { it.uppercase() }
    }

    /**
     * Any status not listed here gets the grey fallback colour.
     */
    private fun statusColor(s: String) = when(s) {
        "en_transito" -> "#007AFF"
        "recibido", "en_almacen" -> "#031F95"
        "listo_entrega", "en_aduana" -> "#FF9500"
        "entregado", "pagado" -> "#34C759"
        "solicitud_pago" -> "#5856D6"
        "proceso_pago" -> "#FF9500"
        "consolidacion" -> "#AF52DE"
        else -> "#868E96"
    }
}
