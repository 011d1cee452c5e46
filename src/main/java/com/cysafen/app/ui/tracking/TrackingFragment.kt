/*
 * Tracking screen that takes a code typed by the user, passes it to the view model and renders its
 * loading, result and error LiveData into the layout. Each observer is tied to viewLifecycleOwner,
 * so updates arrive only while the view exists. The binding is set in onCreateView and cleared in
 * onDestroyView, and all view access goes through b in between. The status key from the result
 * selects both the label text and the badge colour.
 */
package com.cysafen.app.ui.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.databinding.FragmentTrackingBinding

class TrackingFragment : Fragment() {

    private var _binding: FragmentTrackingBinding? = null
    /**
     * Force-unwraps _binding, so it is usable only between onCreateView and onDestroyView; access
     * outside that window throws.
     */
    private val b get() = _binding!!

    /**
     * The factory builds the view model with a Repository from requireContext, and this runs
     * lazily on first access of vm, which happens in onViewCreated.
     */
    private val vm: TrackingViewModel by viewModels {
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TrackingViewModel(Repository(requireContext())) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        _binding = FragmentTrackingBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b.btnTrack.setOnClickListener {
            val code = b.etCode.text.toString().trim()
            // The input is trimmed, so whitespace-only input counts as empty and shows the toast
            // instead of calling track.
            if (code.isNotEmpty()) vm.track(code)
            else Toast.makeText(context, "Introduce un código de seguimiento", Toast.LENGTH_SHORT).show()
        }

        vm.loading.observe(viewLifecycleOwner) { loading ->
            b.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // Disabling the button while loading keeps the click listener from starting another
            // track call.
            b.btnTrack.isEnabled = !loading
        }

        // A null result leaves the panel as it was.
        vm.result.observe(viewLifecycleOwner) { pkg ->
            if (pkg != null) {
                b.layoutResult.visibility = View.VISIBLE
                b.tvCode.text = pkg.code
                b.tvStatus.text = statusLabel(pkg.status)
                // The safe call sets the colour only when the badge view exists in the inflated
                // layout; parseColor reads the hex string from statusColor.
                b.tvStatusBadge?.setBackgroundColor(android.graphics.Color.parseColor(statusColor(pkg.status)))
                b.tvOrigin.text = "Origen: ${pkg.origin.ifBlank { "—" }}"
                b.tvDest.text = "Destino: ${pkg.destination.ifBlank { "—" }}"
                b.tvCity.text = "Ubicación: ${pkg.currentCity.ifBlank { "—" }}"
                b.tvEta.text = if (pkg.estimatedArrival.isNotBlank()) "Entrega estimada: ${pkg.estimatedArrival}" else ""
                b.tvDescription.text = pkg.description.ifBlank { "" }
                val w = pkg.weight.takeIf { it.isNotBlank() }
                val dim = pkg.dimensions.takeIf { it.isNotBlank() }
                // With weight "2.5" and blank dimensions this yields "Peso: 2.5 kg"; with both set
                // they are joined by a bullet, and with neither the text is empty and the next
                // line hides it.
                b.tvWeightDims.text = listOfNotNull(
                    w?.let { "Peso: $it kg" },
                    dim?.let { "Dimensiones: $it" }
                ).joinToString("  •  ")
                b.tvWeightDims.visibility = if (b.tvWeightDims.text.isNotBlank()) View.VISIBLE else View.GONE

                if (pkg.history.isNotEmpty()) {
                    b.tvHistoryTitle.visibility = View.VISIBLE
                    b.rvHistory.visibility = View.VISIBLE
                    // A fresh layout manager and adapter are set on each result, replacing the
                    // previous history list.
                    b.rvHistory.layoutManager = LinearLayoutManager(context)
                    b.rvHistory.adapter = TimelineAdapter(pkg.history)
                } else {
                    b.tvHistoryTitle.visibility = View.GONE
                    b.rvHistory.visibility = View.GONE
                }
            }
        }

        vm.error.observe(viewLifecycleOwner) { err ->
            if (err != null) {
                // Hiding the panel keeps an earlier package's details from showing alongside the
                // error message.
                b.layoutResult.visibility = View.GONE
                Toast.makeText(context, err, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Unknown keys are shown with only the first letter capitalised, so "devuelto" becomes
     * "Devuelto".
     */
    private fun statusLabel(s: String) = when(s) {
        "recibido" -> "📥 Recibido"
        "en_transito" -> "✈️ En tránsito"
        "en_aduana" -> "🛃 En aduana"
        "listo_entrega" -> "🔔 Listo para entrega"
        "entregado" -> "✅ Entregado"
        "pagado" -> "💳 Pagado"
        "en_almacen" -> "🏭 En almacén"
        else -> s.replaceFirstChar { it.uppercase() }
    }

    /**
     * "recibido", "en_almacen" and any unknown key fall through to the default colour.
     */
    private fun statusColor(s: String) = when(s) {
        "en_transito" -> "#007AFF"
        "en_aduana" -> "#FF9500"
        "listo_entrega" -> "#FF9500"
        "entregado" -> "#34C759"
        "pagado" -> "#34C759"
        else -> "#031F95"
    }

    /**
     * Clearing the binding releases the views once the view is destroyed, while the fragment
     * itself may live on.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
