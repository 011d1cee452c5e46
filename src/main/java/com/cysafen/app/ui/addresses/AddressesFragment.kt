/*
 * Shows the warehouses fetched from the API as a list. Tapping a row fetches that warehouse's full
 * address and shows it in a dialog that can copy it to the clipboard. onViewCreated wires the
 * warning button and starts loadWarehouses, which maps a successful response into WarehouseItem
 * rows for setupList. The adapter callback there calls loadAddress, which opens showAddressDialog.
 * Both network calls run in the view lifecycle scope and report failures as toasts through
 * showError. The binding exists only between onCreateView and onDestroyView, so the b accessor
 * must not be read outside that window.
 */
package com.cysafen.app.ui.addresses

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysafen.app.data.api.ApiClient
import com.cysafen.app.data.model.WarehouseAddress
import com.cysafen.app.databinding.FragmentAddressesBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AddressesFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * views after its view is destroyed.
     */
    private var _b: FragmentAddressesBinding? = null
    /**
     * Throws if read while _b is null, that is, before onCreateView or after onDestroyView.
     */
    private val b get() = _b!!

    /**
     * Inflated without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout =
        FragmentAddressesBinding.inflate(inflater, container, false).also { _b = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.btnWarning.setOnClickListener { showWarningDialog() }
        loadWarehouses()
    }

    private fun loadWarehouses() {
        // The spinner stays visible and the list stays hidden until the request finishes.
        b.progressBar.visibility = View.VISIBLE
        b.rvAddresses.visibility = View.GONE

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed instead of touching b after the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val api = ApiClient.create(requireContext())
                val resp = api.warehouses()
                // The spinner is hidden before the result is checked, so both the success and the
                // error branch leave it off.
                b.progressBar.visibility = View.GONE

                val body = resp.body()
                // Success needs both an HTTP 2xx status and the body's own success flag; a null
                // body fails the check through the safe call.
                if (resp.isSuccessful && body?.success == true) {
                    // Each row keeps only the id, country, flag and city of its warehouse.
                    val items = body.warehouses.map { w ->
                        WarehouseItem(w.id, w.country, w.flag, w.city)
                    }
                    setupList(items)
                } else {
                    showError("No se pudieron cargar las direcciones")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic handler below does not report it as a
                // connection error.
                throw e
            } catch (e: Exception) {
                // The spinner is hidden here too, because the exception can skip the earlier hide.
                b.progressBar.visibility = View.GONE
                showError("Sin conexión: ${e.message}")
            }
        }
    }

    private fun setupList(items: List<WarehouseItem>) {
        b.rvAddresses.visibility = View.VISIBLE
        // The layout manager and adapter are replaced on every call, so each load rebuilds the
        // list from scratch.
        b.rvAddresses.layoutManager = LinearLayoutManager(context)
        b.rvAddresses.adapter = AddressAdapter(items) { item -> loadAddress(item) }
    }

    private fun loadAddress(item: WarehouseItem) {
        // A blank id is rejected before any network request is made.
        if (item.id.isBlank()) { showError("ID de bodega no válido"); return }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val api = ApiClient.create(requireContext())
                // Nothing is cached, so every tap makes a new request.
                val resp = api.warehouseAddress(item.id)
                val body = resp.body()
                if (resp.isSuccessful && body?.success == true) {
                    val addr = body.address
                    // A successful reply that carries no address gets its own message, separate
                    // from the failed-request case.
                    if (addr != null) showAddressDialog(item, addr)
                    else showError("Sin datos de dirección")
                } else showError("Error al obtener dirección")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) { showError("Sin conexión") }
        }
    }

    private fun showAddressDialog(item: WarehouseItem, addr: WarehouseAddress) {
        // The suffix is added only when refColis has text; for example, "AB12" gives " [CXP:
        // AB12]" after the recipient.
        val cxp = if (addr.refColis.isNotBlank()) " [CXP: ${addr.refColis}]" else ""
        // Each field goes on its own line, and trim removes the trailing newline left by the last
        // appendLine.
        val text = buildString {
            appendLine("${addr.recipient}$cxp")
            appendLine(addr.street)
            appendLine(addr.city)
            appendLine(addr.country)
            if (addr.phone.isNotBlank()) appendLine("Tel: ${addr.phone}")
        }.trim()

        AlertDialog.Builder(requireContext())
            .setTitle("${item.flag}  ${item.country}")
            .setMessage(text)
            .setPositiveButton("📋 Copiar") { _, _ ->
                val cm = requireContext()
                    .getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is exactly the dialog message, so pasting it reproduces the same
                // lines.
                cm.setPrimaryClip(ClipData.newPlainText("Dirección CysaFen", text))
                Toast.makeText(context, "✓ Copiado al portapapeles", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Cerrar", null)
            .show()
    }

    private fun showWarningDialog() {
        val warnHtml = """<!DOCTYPE html><html><head><meta charset="UTF-8">
<meta name="viewport" content="width=device-width,initial-scale=1.0"></head>
<body style="margin:0;padding:16px;font-family:Arial,sans-serif;background:#fff;">
<section style="border:1px solid #f3c2c2;background:#fff8f8;border-radius:8px;padding:20px;">
<h3 style="margin:0 0 15px;color:#b71c1c;font-size:18px;border-bottom:1px solid #f3d6d6;padding-bottom:8px;">Avisos Importantes</h3>
<div style="margin-bottom:18px;"><strong style="color:#b71c1c;">Dirección de recepción en China</strong>
<p style="margin:8px 0 0;color:#555;line-height:1.6;">Tu dirección en China sólo debe utilizarse para recibir paquetes procedentes de la China continental. Debido a los elevados costes e impuestos de importación, no se aceptan envíos procedentes de otros países.</p>
<p style="margin:8px 0 0;color:#b71c1c;font-weight:bold;">No envíes paquetes a esta dirección desde otros países. Serán rechazados. Únicamente se permiten envíos nacionales dentro de China.</p></div>
<hr style="border:none;border-top:1px solid #f0dcdc;margin:18px 0;">
<div style="margin-bottom:18px;"><strong style="color:#b71c1c;">Envíos mediante DHL</strong>
<p style="margin:8px 0 0;color:#b71c1c;">Asegúrate de que tu envío no contenga ningún producto prohibido.</p>
<p style="margin:6px 0 0;color:#b71c1c;">El incumplimiento puede generar costes administrativos adicionales.</p>
<p style="margin:6px 0 0;color:#b71c1c;">En caso de devolución por incumplimiento no se realizará reembolso.</p></div>
<hr style="border:none;border-top:1px solid #f0dcdc;margin:18px 0;">
<div><strong style="color:#b71c1c;">Envíos mediante Correos / Bpost</strong>
<p style="margin:8px 0 0;color:#b71c1c;">Verifica que tu envío no incluya productos prohibidos.</p>
<p style="margin:6px 0 0;color:#b71c1c;">El incumplimiento puede provocar rechazo o devolución.</p>
<p style="margin:6px 0 0;color:#b71c1c;">Los envíos devueltos por incumplimiento no serán reembolsados.</p></div>
</section></body></html>""".trimIndent()

        val view = WebView(requireContext())
        // JavaScript is turned off because the page is static markup.
        view.settings.javaScriptEnabled = false
        // The HTML is rendered straight from the string as UTF-8, so the accented Spanish
        // characters display correctly.
        view.loadDataWithBaseURL(null, warnHtml, "text/html", "UTF-8", null)

        AlertDialog.Builder(requireContext())
            .setTitle("⚠️ Avisos importantes")
            .setView(view)
            .setPositiveButton("Entendido") { d, _ -> d.dismiss() }
            .show()
    }

    /**
     * Every failure message in this fragment goes through this long toast.
     */
    private fun showError(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Clearing _b here pairs with the b accessor, so any later read throws instead of reaching a
     * destroyed view.
     */
    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
