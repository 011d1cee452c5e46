/*
 * Shows a shipping-cost calculator: it fetches a country list, default currency and volumetric
 * divisor from the API, then turns the user's route, package type and weight into a billable
 * weight and asks the API for carrier prices. `onViewCreated` wires the controls, applies the
 * default package type and starts the config load. `calculate` reads the state that `setType` and
 * `loadConfig` leave behind. `showResults` turns the reply into one inflated card per carrier.
 * `setLoading` and `showError` keep the progress bar, button and error text consistent across both
 * network calls.
 */
package com.cysafen.app.ui.calculator

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.cysafen.app.R
import com.cysafen.app.data.api.ApiClient
import com.cysafen.app.data.model.CalcCountry
import com.cysafen.app.data.model.CalcRequest
import com.cysafen.app.data.model.CalcResult
import com.cysafen.app.databinding.FragmentCalculatorBinding
import com.cysafen.app.ui.webview.WebActivity
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class CalculatorFragment : Fragment() {

    private var _b: FragmentCalculatorBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; any access outside that window throws
     * because `_b` is null.
     */
    private val b get() = _b!!

    /**
     * Stays empty until a successful config response, so `calculate` then sends the typed names as
     * route codes.
     */
    private var countries          = listOf<CalcCountry>()
    /**
     * Sent as the currency of every calculate request; replaced by the server value when config
     * loads.
     */
    private var currencyDefault    = "XAF"
    /**
     * Divides the product of the three dimensions; for example 50 × 40 × 30 = 60000, and 60000 /
     * 6000 gives a volumetric weight of 10.0.
     */
    private var volumetricDivisor  = 6000.0
    private var selectedType       = "general"
    /**
     * Flipped on each toggle tap, independently of the visibility changes that `setType` makes.
     */
    private var dimensionsVisible  = false

    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): LinearLayout {
        _b = FragmentCalculatorBinding.inflate(i, c, false); return b.root
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        // `setType("general")` inside this call sets the initial field visibility before the
        // config request starts.
        setupPackageTypes()
        loadConfig()

        b.tvDimensionsToggle.setOnClickListener {
            dimensionsVisible = !dimensionsVisible
            b.layoutDimensions.isVisible = dimensionsVisible
            b.tvDimensionsToggle.text = if (dimensionsVisible)
                "− Ocultar dimensiones"
            else
                "+ Añadir dimensiones (L × A × H)"
        }
        b.btnReadFirst.setOnClickListener { showWarning() }
        b.btnCalculate.setOnClickListener { calculate() }
        b.btnCreateOrder.setOnClickListener {
            startActivity(WebActivity.urlIntent(requireContext(),
                "https://shop.example/hacer-pedido/", "Hacer Pedido"))
        }
    }

    private fun setupPackageTypes() {
        // The `?.` calls skip chips that are null in the binding.
        b.chipSobre?.setOnClickListener { setType("sobre") }
        b.chipPequeno?.setOnClickListener { setType("pequeno") }
        b.chipGeneral?.setOnClickListener { setType("general") }
        setType("general")
    }

    private fun setType(type: String) {
        selectedType = type
        b.chipSobre?.isChecked   = type == "sobre"
        b.chipPequeno?.isChecked = type == "pequeno"
        b.chipGeneral?.isChecked = type == "general"
        // The "general" branch leaves `layoutDimensions` as it was, while the other two branches
        // hide it.
        when (type) {
            "pequeno" -> {
                b.layoutPeso.isVisible = true
                b.layoutDimensions.isVisible = false
                b.tvDimensionsToggle.isVisible  = true
                b.tvTypeHint.text = "0.5 – 5 kg · añade dimensiones para peso volumétrico"
            }
            "general" -> {
                b.layoutPeso.isVisible = true
                b.tvDimensionsToggle.isVisible  = true
                b.tvTypeHint.text = "Introduce peso y dimensiones para calcular el peso facturable"
            }
            "sobre" -> {
                b.layoutPeso.isVisible = false
                b.layoutDimensions.isVisible = false
                b.tvDimensionsToggle.isVisible  = false
                b.tvTypeHint.text = "Sobres y documentos — precio fijo"
            }
        }
    }

    private fun loadConfig() {
        setLoading(true)
        // The coroutine is bound to the view lifecycle, so destroying the view cancels the request
        // before it can touch a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val r = ApiClient.create(requireContext()).calcConfig()
                // A failed or unsuccessful response keeps the defaults and sets no adapters, but
                // loading is still cleared below.
                if (r.isSuccessful && r.body()?.success == true) {
                    countries         = r.body()!!.countries
                    currencyDefault   = r.body()!!.currencyDefault
                    volumetricDivisor = r.body()!!.volumetricDivisor.toDouble()
                    val names = countries.map { it.name }
                    b.actvOrigin.setAdapter(ArrayAdapter(requireContext(),
                        android.R.layout.simple_dropdown_item_1line, names))
                    b.actvDestination.setAdapter(ArrayAdapter(requireContext(),
                        android.R.layout.simple_dropdown_item_1line, names))
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation propagates instead of falling into the offline branch.
                throw e
            } catch (e: Exception) {
                // Offline fallback list of country names
                val fb = listOf("España","Francia","Alemania","Italia","China",
                    "Guinea Ecuatorial","Camerún","Nigeria","EE.UU.")
                // These fallback names have no codes, because `countries` stays empty.
                b.actvOrigin.setAdapter(ArrayAdapter(requireContext(),
                    android.R.layout.simple_dropdown_item_1line, fb))
                b.actvDestination.setAdapter(ArrayAdapter(requireContext(),
                    android.R.layout.simple_dropdown_item_1line, fb))
            }
            // Runs after both the success path and a caught failure.
            setLoading(false)
        }
    }

    private fun calculate() {
        val origin = b.actvOrigin.text.toString().trim()
        val dest   = b.actvDestination.text.toString().trim()
        if (origin.isEmpty()) { showError("Selecciona el país de origen"); return }
        if (dest.isEmpty())   { showError("Selecciona el país de destino"); return }

        // Envelopes use a fixed 0.3 weight. Other types need a parsed value above zero, otherwise
        // the field shows an error and the method returns before any loading state changes.
        val realWeight = if (selectedType == "sobre") 0.3
        else b.etWeight.text.toString().toDoubleOrNull()
            ?.takeIf { it > 0 } ?: run {
                b.etWeight.error = "Ingresa el peso"; return
            }

        // Blank or unparsable dimensions become 0.0, which disables the volumetric weight.
        val l  = b.etLength.text.toString().toDoubleOrNull() ?: 0.0
        val w  = b.etWidth.text.toString().toDoubleOrNull()  ?: 0.0
        val h  = b.etHeight.text.toString().toDoubleOrNull() ?: 0.0
        // Volumetric weight only counts when all three dimensions are given in the shown fields
        val volW = if (b.layoutDimensions.isVisible && l > 0 && w > 0 && h > 0) (l * w * h) / volumetricDivisor else 0.0
        // For example, a real weight of 4 against a volumetric weight of 10 bills 10.
        val billable = maxOf(realWeight, volW)

        // Map the typed country name to its code, falling back to the raw text
        val oc = countries.firstOrNull { it.name == origin }?.code ?: origin
        val dc = countries.firstOrNull { it.name == dest  }?.code ?: dest

        setLoading(true)
        // Clears the previous cards and hides the order button so stale prices never sit beside a
        // new request.
        b.layoutResults.removeAllViews()
        b.layoutResults.isVisible = false
        b.btnCreateOrder.isVisible = false
        hideError()

        // The breakdown line appears only when volumetric weight was actually computed.
        if (volW > 0) {
            b.tvWeightInfo?.text = "Peso real: ${realWeight}kg · Vol.: ${"%.2f".format(volW)}kg · Facturable: ${"%.2f".format(billable)}kg"
            b.tvWeightInfo?.isVisible = true
        } else b.tvWeightInfo?.isVisible = false

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val r = ApiClient.create(requireContext()).calcCalculate(
                    CalcRequest(oc, dc, billable, currencyDefault))
                // Loading is cleared before branching, so the button is re-enabled on every
                // non-cancelled outcome.
                setLoading(false)
                if (r.isSuccessful && r.body()?.success == true)
                    showResults(r.body()!!.results)
                else showError("Sin tarifas para esta ruta")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setLoading(false); showError("Sin conexión")
            }
        }
    }

    private fun showResults(results: List<CalcResult>) {
        // A successful response with no carriers is reported as an error and leaves the results
        // hidden.
        if (results.isEmpty()) { showError("Sin tarifas disponibles"); return }
        // Zero fraction digits round totals with the default half-even mode; for example 1234.6
        // shows as "1,235" in a US locale.
        val fmt = NumberFormat.getNumberInstance(Locale.getDefault())
            .apply { maximumFractionDigits = 0 }

        for (r in results) {
            val card  = layoutInflater.inflate(R.layout.item_carrier_result, b.layoutResults, false)
            // Any failure to parse the carrier's colour, including a malformed string, falls back
            // to the fixed default colour.
            val color = try { Color.parseColor(r.carrierColor) } catch (e: Exception) { Color.parseColor("#031F95") }

            card.findViewById<View>(R.id.viewCarrierColor).setBackgroundColor(color)
            card.findViewById<TextView>(R.id.tvCarrierName).text = r.carrierName
            card.findViewById<TextView>(R.id.tvPrice).apply {
                text = "${fmt.format(r.total)} ${r.currency}"
                setTextColor(color)
            }
            card.findViewById<TextView>(R.id.tvDelivery).text = r.deliveryTime
            card.findViewById<TextView>(R.id.tvPricePerKg).text =
                "${fmt.format(r.pricePerKg)} ${r.currency}/kg"
            // `%.2f` formats with the default locale, so the decimal separator follows the device.
            card.findViewById<TextView>(R.id.tvBillableWeight).text =
                "Peso fact.: ${"%.2f".format(r.billableWeight)} kg"

            b.layoutResults.addView(card)
        }
        // Results and the order button become visible only after at least one card has been added.
        b.layoutResults.isVisible = true
        b.btnCreateOrder.isVisible = true
    }

    /**
     * Static warning content rendered by `showWarning`; it contains no script.
     */
    private val WARNING_HTML = """<!DOCTYPE html><html><head><meta charset="UTF-8">
<meta name="viewport" content="width=device-width,initial-scale=1.0"></head>
<body style="margin:0;padding:16px;font-family:Arial,sans-serif;background:#fff;">
<section style="border:1px solid #f3c2c2;background:#fff8f8;border-radius:8px;padding:20px;">
<h3 style="margin:0 0 15px;color:#b71c1c;font-size:18px;border-bottom:1px solid #f3d6d6;padding-bottom:8px;">Avisos Importantes</h3>
<div style="margin-bottom:18px;"><strong style="color:#b71c1c;">Dirección de recepción en China</strong>
<p style="margin:8px 0 0;color:#555;line-height:1.6;">Tu dirección en China sólo debe utilizarse para recibir paquetes procedentes de la China continental.</p>
<p style="margin:8px 0 0;color:#b71c1c;font-weight:bold;">No envíes paquetes a esta dirección desde otros países. Serán rechazados.</p></div>
<hr style="border:none;border-top:1px solid #f0dcdc;margin:18px 0;">
<div style="margin-bottom:18px;"><strong style="color:#b71c1c;">Envíos mediante DHL</strong>
<p style="margin:8px 0 0;color:#b71c1c;">Asegúrate de que tu envío no contenga ningún producto prohibido. El incumplimiento puede generar costes adicionales o devolución sin reembolso.</p></div>
<hr style="border:none;border-top:1px solid #f0dcdc;margin:18px 0;">
<div><strong style="color:#b71c1c;">Envíos mediante Correos / Bpost</strong>
<p style="margin:8px 0 0;color:#b71c1c;">Verifica que tu envío no incluya productos prohibidos. Los envíos devueltos por incumplimiento no serán reembolsados.</p></div>
</section></body></html>"""

    private fun showWarning() {
        val wv = WebView(requireContext())
        // With JavaScript off, the page renders as static markup only.
        wv.settings.javaScriptEnabled = false
        // Setting a client keeps any navigation inside this view rather than handing it to an
        // external browser.
        wv.webViewClient = WebViewClient()
        // A null base URL suits this content, which loads no relative resources.
        wv.loadDataWithBaseURL(null, WARNING_HTML, "text/html", "UTF-8", null)
        AlertDialog.Builder(requireContext())
            .setTitle("⚠️ Avisos importantes").setView(wv)
            .setPositiveButton("Entendido") { d, _ -> d.dismiss() }.show()
    }

    private fun setLoading(v: Boolean) {
        // Disabling the button while loading stops a second calculate request from being launched
        // during one in flight.
        b.progressBar.isVisible = v; b.btnCalculate.isEnabled = !v
    }
    private fun showError(msg: String) { b.tvError.text = msg; b.tvError.isVisible = true }
    private fun hideError() { b.tvError.isVisible = false }

    /**
     * Dropping the binding releases the view hierarchy; `b` must not be used after this point.
     */
    override fun onDestroyView() { super.onDestroyView(); _b = null }
}
