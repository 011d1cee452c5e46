/*
 * Shows the user's packages from a view model, lets the user select some, and runs two server
 * flows on that selection: a shipping quote that leads to a carrier choice and then a checkout
 * page, and a consolidation request. The adapter's selection callback keeps selectedPackages and
 * the action buttons in step, and each flow reads its package ids from that field. The shipping
 * config is fetched when the view is created, and the route dialog needs it before it can open.
 * After a payment request succeeds or a consolidation request gets any response, the selection is
 * cleared and the list is reloaded.
 */
package com.cysafen.app.ui.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.cysafen.app.data.api.ApiClient
import com.cysafen.app.data.model.CalcConfig
import com.cysafen.app.data.model.ConsolidateRequest
import com.cysafen.app.data.model.PackageCalcRequest
import com.cysafen.app.data.model.PackageCalcResponse
import com.cysafen.app.data.model.PackageCarrier
import com.cysafen.app.data.model.PackagePayRequest
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.databinding.FragmentPackagesBinding
import com.cysafen.app.ui.webview.WebActivity

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PackagesFragment : Fragment() {

    /**
     * Holds the binding only while the view exists; b throws if it is read after onDestroyView has
     * cleared it.
     */
    private var _b: FragmentPackagesBinding? = null
    private val b get() = _b!!
    private lateinit var adapter: PackagesAdapter
    /**
     * Stays null until the config request succeeds; showRouteDialog cannot build its country lists
     * without it.
     */
    private var calcConfig: CalcConfig? = null
    private var calcConfigLoad: Job? = null
    /**
     * Replaced on every adapter selection callback and read by the quote, payment and
     * consolidation flows.
     */
    private var selectedPackages: List<com.cysafen.app.data.model.Package> = emptyList()

    /**
     * The factory hands the view model a Repository built from this fragment's context.
     */
    private val vm: PackagesViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PackagesViewModel(Repository(requireContext())) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        _b = FragmentPackagesBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PackagesAdapter(
            onSelectionChanged = { selected ->
                selectedPackages = selected
                updateActionBar(selected)
            }
        )

        b.rvPackages.layoutManager = LinearLayoutManager(context)
        b.rvPackages.adapter = adapter
        b.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark)
        b.swipeRefresh.setOnRefreshListener { vm.load() }
        // These bindings are nullable, so when the view is absent the listener is simply not set.
        b.btnRetry?.setOnClickListener { vm.load() }
        b.btnAction?.setOnClickListener { showRouteDialog() }
        b.btnConsolidate?.setOnClickListener { confirmConsolidate() }

        // Fetched up front so the route dialog can usually open on the first tap.
        loadCalcConfig()

        vm.loading.observe(viewLifecycleOwner) { loading ->
            if (!loading) b.swipeRefresh.isRefreshing = false
            // The large spinner shows only while nothing is listed yet; once rows exist, the
            // swipe-refresh indicator covers reloads instead.
            b.progressBar.visibility = if (loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        vm.packages.observe(viewLifecycleOwner) { list ->
            adapter.update(list)
            // Pluralises the Spanish label, so 1 gives "1 paquete" and 0 or 3 give "0 paquetes" or
            // "3 paquetes".
            b.tvCount.text = "${list.size} paquete${if (list.size != 1) "s" else ""}"
            b.emptyState?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            b.rvPackages.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            // A fresh list hides any earlier error panel.
            b.errorState?.visibility = View.GONE
        }
        vm.error.observe(viewLifecycleOwner) { err ->
            if (err != null) {
                b.tvError?.text = err
                b.errorState?.visibility = View.VISIBLE
                b.rvPackages.visibility = View.GONE
            }
        }

        vm.load()
    }

    private fun loadCalcConfig() {
        // A tap while the config is still on its way waits for that request rather than sending
        // another.
        if (calcConfigLoad?.isActive == true) return
        // Uses the fragment's scope rather than the view's, so the fetch continues across view
        // recreation; it never touches the binding, so that is harmless.
        calcConfigLoad = lifecycleScope.launch {
            try {
                val resp = ApiClient.create(requireContext()).calcConfig()
                // On failure or exception calcConfig stays null, and showRouteDialog asks for it
                // again.
                if (resp.isSuccessful) calcConfig = resp.body()
            } catch (_: Exception) {}
        }
    }

    private fun updateActionBar(selected: List<com.cysafen.app.data.model.Package>) {
        val count = selected.size
        // The payment flow needs at least one package and consolidation needs at least two, so
        // selecting 2 shows both buttons with the label "Calcular envío (2 paquetes)".
        b.btnAction?.visibility = if (count > 0) View.VISIBLE else View.GONE
        b.btnConsolidate?.visibility = if (count > 1) View.VISIBLE else View.GONE
        b.btnAction?.text = "Calcular envío ($count paquete${if (count != 1) "s" else ""})"
    }

    private fun showRouteDialog() {
        // Without a config, this starts a load and returns, so the user has to tap again once it
        // has arrived.
        val cfg = calcConfig ?: run {
            loadCalcConfig()
            Toast.makeText(context, "Cargando configuración...", Toast.LENGTH_SHORT).show()
            return
        }
        val countryNames = cfg.countries.map { it.name }.toTypedArray()
        val countryCodes = cfg.countries.map { it.code }
        // The spinner listeners update these captured locals, and the positive button reads them
        // when pressed.
        var originIdx = 0
        // Preselecting the second country means the default route already differs; with a single
        // country both stay 0, and the equality check below rejects the route.
        var destIdx = if (countryCodes.size > 1) 1 else 0

        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(64, 32, 64, 16)
        }
        val labelOrig = TextView(requireContext()).apply { text = "País de origen:" }
        val spinOrig = Spinner(requireContext()).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, countryNames)
            onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p: android.widget.AdapterView<*>?, v: View?, pos: Int, id: Long) { originIdx = pos }
                override fun onNothingSelected(p: android.widget.AdapterView<*>?) {}
            }
        }
        val labelDest = TextView(requireContext()).apply { text = "País de destino:"; setPadding(0, 24, 0, 0) }
        val spinDest = Spinner(requireContext()).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, countryNames)
            setSelection(destIdx)
            onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p: android.widget.AdapterView<*>?, v: View?, pos: Int, id: Long) { destIdx = pos }
                override fun onNothingSelected(p: android.widget.AdapterView<*>?) {}
            }
        }
        layout.addView(labelOrig); layout.addView(spinOrig)
        layout.addView(labelDest); layout.addView(spinDest)

        AlertDialog.Builder(requireContext())
            .setTitle("Ruta de envío")
            .setView(layout)
            .setPositiveButton("Calcular") { _, _ ->
                val origin = countryCodes[originIdx]
                val dest = countryCodes[destIdx]
                // Picking the same country in both spinners, for example index 2 and index 2,
                // gives equal codes and stops here without a request.
                if (origin == dest) {
                    Toast.makeText(context, "Origen y destino no pueden ser iguales", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // The currency comes from the config default, not from the user.
                calculateForPackages(origin, dest, cfg.currencyDefault)
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun calculateForPackages(origin: String, dest: String, currency: String) {
        // Ids that do not parse as Int are dropped, so "12" and "abc" give [12]; if none parse, no
        // request is sent.
        val ids = selectedPackages.mapNotNull { it.id.toIntOrNull() }
        if (ids.isEmpty()) { Toast.makeText(context, "Los paquetes no tienen ID válido", Toast.LENGTH_SHORT).show(); return }

        b.progressBar.visibility = View.VISIBLE
        // Runs in the view's scope so it is cancelled with the view and never touches a cleared
        // binding.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = ApiClient.create(requireContext()).packagesCalculate(
                    PackageCalcRequest(ids, origin, dest, currency)
                )
                b.progressBar.visibility = View.GONE
                // Both the HTTP status and the body's own success flag must hold before the
                // carriers are shown.
                if (resp.isSuccessful && resp.body()?.success == true) {
                    showCarrierDialog(resp.body()!!, origin, dest)
                } else {
                    Toast.makeText(context, "No hay tarifas para esta ruta", Toast.LENGTH_LONG).show()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic catch below does not swallow it and show
                // "Sin conexión".
                throw e
            } catch (e: Exception) {
                b.progressBar.visibility = View.GONE
                Toast.makeText(context, "Sin conexión", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showCarrierDialog(calc: PackageCalcResponse, origin: String, dest: String) {
        val fmt = NumberFormat.getNumberInstance(Locale.getDefault()).apply { maximumFractionDigits = 0 }
        val carriers = calc.carriers
        if (carriers.isEmpty()) { Toast.makeText(context, "No hay transportistas disponibles", Toast.LENGTH_SHORT).show(); return }

        // Totals are rounded to whole units in the device locale, so 12345.6 shows as "12,346"
        // under a US locale, followed by the currency and, on a second line, the delivery time.
        val items = carriers.map { c -> "${c.carrierName}  —  ${fmt.format(c.total)} ${c.currency}\n${c.deliveryTime}" }.toTypedArray()
        // Starts at 0 to match the item checked by default, so pressing pay without touching the
        // list picks the first carrier.
        var selectedIdx = 0

        AlertDialog.Builder(requireContext())
            .setTitle("Elige transportista\nPeso total: ${calc.totalWeight} kg")
            .setSingleChoiceItems(items, 0) { _, which -> selectedIdx = which }
            .setPositiveButton("Pagar ahora") { _, _ -> confirmPayment(calc, origin, dest, carriers[selectedIdx]) }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun confirmPayment(calc: PackageCalcResponse, origin: String, dest: String, carrier: PackageCarrier) {
        val fmt = NumberFormat.getNumberInstance(Locale.getDefault()).apply { maximumFractionDigits = 0 }
        // The message shows the same rounded total, while initiatePayment sends the carrier's
        // unrounded amount.
        AlertDialog.Builder(requireContext())
            .setTitle("Confirmar pago")
            .setMessage("Transportista: ${carrier.carrierName}\nTotal: ${fmt.format(carrier.total)} ${carrier.currency}\nEntrega: ${carrier.deliveryTime}\n\n¿Continuar?")
            .setPositiveButton("Ir al pago") { _, _ -> initiatePayment(calc, origin, dest, carrier) }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun initiatePayment(calc: PackageCalcResponse, origin: String, dest: String, carrier: PackageCarrier) {
        // Ids are rebuilt from the current selection with the same numeric filter that
        // calculateForPackages uses.
        val ids = selectedPackages.mapNotNull { it.id.toIntOrNull() }
        b.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = ApiClient.create(requireContext()).packagesPay(
                    PackagePayRequest(ids, origin, dest, carrier.carrierId, carrier.total, carrier.currency)
                )
                b.progressBar.visibility = View.GONE
                if (resp.isSuccessful && resp.body()?.success == true) {
                    val checkoutUrl = resp.body()!!.checkoutUrl
                    // The server-supplied checkout URL opens in WebActivity, and the payment
                    // itself goes on there.
                    startActivity(WebActivity.urlIntent(requireContext(), checkoutUrl, "Pago seguro — CysaFenGQ"))
                    // The adapter, the field and the buttons are each reset here rather than
                    // through the selection callback, and the reload picks up the new package
                    // states.
                    adapter.clearSelection()
                    selectedPackages = emptyList()
                    updateActionBar(emptyList())
                    vm.load()
                } else {
                    Toast.makeText(context, "Error al iniciar el pago", Toast.LENGTH_LONG).show()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                b.progressBar.visibility = View.GONE
                Toast.makeText(context, "Sin conexión", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmConsolidate() {
        // The consolidate button appears only with two or more selected, so this count is normally
        // at least 2.
        val count = selectedPackages.size
        AlertDialog.Builder(requireContext())
            .setTitle("Consolidar paquetes")
            .setMessage("¿Consolidar $count paquetes en un solo envío?\nRecibirás una notificación cuando esté listo.")
            .setPositiveButton("Consolidar") { _, _ -> doConsolidate() }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun doConsolidate() {
        val ids = selectedPackages.mapNotNull { it.id.toIntOrNull() }
        b.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = ApiClient.create(requireContext()).packagesConsolidate(ConsolidateRequest(ids))
                b.progressBar.visibility = View.GONE
                // Any HTTP response, success or not, clears the selection and reloads; only a
                // thrown exception leaves the selection in place.
                val msg = if (resp.isSuccessful) "Solicitud de consolidación enviada" else "Error al solicitar consolidación"
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                adapter.clearSelection()
                selectedPackages = emptyList()
                updateActionBar(emptyList())
                vm.load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                b.progressBar.visibility = View.GONE
                Toast.makeText(context, "Sin conexión", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to free the view
     * hierarchy.
     */
    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
