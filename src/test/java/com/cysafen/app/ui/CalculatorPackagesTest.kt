/*
 * Covers the calculator and packages tabs of MainActivity through one main field that tab()
 * replaces on each call, so text, type, click and shown always act on the latest activity. The
 * calculator test walks a quote from validation to carrier cards, the order page and the envelope
 * option, then the origin list used when the server is stopped. The packages tests cover the list,
 * refresh and retry after a stop, the empty state, and selecting rows to quote and pay or to
 * consolidate. The dialogs along the way are answered through route and positive. The last test
 * leaves during each request and expects the app to stay up.
 */
package com.cysafen.app.ui

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cysafen.app.AppTest
import com.cysafen.app.R
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.webview.WebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CalculatorPackagesTest : AppTest() {

    /**
     * Set only by tab(), so calling any helper before it throws.
     */
    private lateinit var main: MainActivity

    private fun tab(name: String, user: String = "ana", password: String = "secreto123") {
        signIn(user, password)
        main = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("navigate_to", name))
        // "packages" is reached by selecting navPackages on the bottom nav after launch, not by
        // the extra alone.
        if (name == "packages") main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navPackages
        // Waits until a progressBar view exists in the current layout before the tab is used.
        waitFor { main.findViewById<View>(R.id.progressBar) != null }
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun type(id: Int, value: String) = main.findViewById<EditText>(id).setText(value)
    private fun click(id: Int) = main.findViewById<View>(id).performClick()
    private fun shown(id: Int) = main.findViewById<View>(id).isShown

    @Test fun quoteShowsOneCardPerCarrier() {
        tab("calculator")
        val origin = main.findViewById<AutoCompleteTextView>(R.id.actvOrigin)
        // The origin adapter fills asynchronously, so the test waits for its 5 entries, with
        // España first.
        waitFor { origin.adapter?.count == 5 }
        assertEquals("España", origin.adapter.getItem(0))
        origin.setText("España")
        type(R.id.actvDestination, "Guinea Ecuatorial")
        click(R.id.btnCalculate)
        // Calculating with no weight sets an error on the weight field instead of showing results.
        assertEquals("Ingresa el peso", main.findViewById<EditText>(R.id.etWeight).error)
        type(R.id.etWeight, "2.5")
        click(R.id.tvDimensionsToggle)
        type(R.id.etLength, "40"); type(R.id.etWidth, "30"); type(R.id.etHeight, "20")
        click(R.id.btnCalculate)
        waitFor { shown(R.id.btnCreateOrder) }
        // The billable weight of 4.00 kg is above the 2.5 kg typed, so here the 40×30×20
        // dimensions decide it.
        assertTrue(text(R.id.tvWeightInfo).endsWith("Facturable: 4.00kg"))
        val cards = main.findViewById<LinearLayout>(R.id.layoutResults)
        // One card per carrier in display order, each priced with a comma thousands separator and
        // XAF.
        assertEquals(listOf("DHL Express" to "51,000 XAF", "Correos / Bpost" to "32,000 XAF"), (0 until cards.childCount).map {
            val card = cards.getChildAt(it)
            card.findViewById<TextView>(R.id.tvCarrierName).text.toString() to card.findViewById<TextView>(R.id.tvPrice).text.toString()
        })
        click(R.id.btnCreateOrder)
        // Create-order starts WebActivity on the order page, and the URL is read from the extra of
        // the next started activity.
        assertEquals("https://shop.example/hacer-pedido/", shadowOf(app).nextStartedActivity.getStringExtra(WebActivity.EXTRA_URL))

        // With the envelope chip on, Camerún has no rates, and this shows in tvError instead of
        // cards.
        click(R.id.chipSobre)
        type(R.id.actvDestination, "Camerún")
        click(R.id.btnCalculate)
        waitFor { shown(R.id.tvError) }
        assertEquals("Sin tarifas para esta ruta", text(R.id.tvError))
        type(R.id.actvDestination, "Guinea Ecuatorial")
        click(R.id.btnCalculate)
        waitFor { shown(R.id.btnCreateOrder) }
        // Back on Guinea Ecuatorial with the envelope chip still on, the first card's billable
        // weight reads 0.30 kg.
        assertEquals("Peso fact.: 0.30 kg", main.findViewById<LinearLayout>(R.id.layoutResults).getChildAt(0)
            .findViewById<TextView>(R.id.tvBillableWeight).text)

        api.stop()
        tab("calculator")
        val fallback = main.findViewById<AutoCompleteTextView>(R.id.actvOrigin)
        // With the server stopped, a fresh tab still gets an origin list, this time of 9 entries.
        waitFor { fallback.adapter?.count == 9 }
    }

    private fun rows(): RecyclerView = main.findViewById(R.id.rvPackages)

    /**
     * RecyclerView creates holders only for laid-out positions, and the scroll is applied on a
     * later layout pass, so the test waits for the holder before using it.
     */
    private fun row(i: Int): View {
        rows().scrollToPosition(i)
        waitFor { rows().findViewHolderForAdapterPosition(i) != null }
        return rows().findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun rowText(i: Int, id: Int) = row(i).findViewById<TextView>(id).text.toString()

    @Test fun packagesListRefreshRetryAndEmptyState() {
        tab("packages")
        // The count label shows the list has loaded. Rows 0 and 3 are then checked for code,
        // status, date and weight formats.
        waitFor { text(R.id.tvCount) == "4 paquetes" }
        assertEquals(listOf("CF-0101", "Recibido", "02/11/26", "1.2 kg"),
            listOf(R.id.tvCode, R.id.tvStatus, R.id.tvDate, R.id.tvWeight).map { rowText(0, it) })
        assertEquals("Entregado ✓", rowText(3, R.id.tvStatus))

        val port = System.getProperty("cysafen.api.url")!!.substringAfterLast(':').trim('/').toInt()
        api.stop()
        // No swipe gesture is made. Instead the listener is read by reflection from
        // SwipeRefreshLayout's private mListener field and called directly, so this depends on
        // that field name in the library.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { shown(R.id.errorState) }
        assertEquals("Sin conexión", text(R.id.tvError))
        // Restarting on the same port before the retry lets btnRetry reload, hide the error state
        // and show the list.
        api.start(port)
        click(R.id.btnRetry)
        waitFor { !shown(R.id.errorState) && shown(R.id.rvPackages) }

        // marta has no packages, so the count reads "0 paquetes" and emptyState shows.
        tab("packages", "marta", "marta789")
        waitFor { text(R.id.tvCount) == "0 paquetes" }
        assertTrue(shown(R.id.emptyState))
    }

    /**
     * Idles the main looper after the click, so whatever the click posts, such as the next dialog
     * or activity, is in place before the caller looks for it.
     */
    private fun positive(d: AlertDialog = dialog()) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The route dialog, once the calculator config has loaded, with the two countries picked. */
    private fun route(origin: Int, dest: Int): AlertDialog {
        // The click is repeated on every poll of waitFor until the latest dialog is showing, since
        // earlier clicks open none.
        waitFor { click(R.id.btnAction); ShadowDialog.getLatestDialog()?.isShowing == true }
        val d = dialog()
        // Spinners are paired in order with the origin and destination indices, and zip ignores
        // any spinner beyond the second.
        views<Spinner>(d.window!!.decorView).zip(listOf(origin, dest)).forEach { (s, i) -> s.setSelection(i) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return d
    }

    @Test fun selectedPackagesAreQuotedAndPaid() {
        tab("packages")
        // Row 3 is delivered, so clicking it only shows a toast and leaves btnAction hidden.
        row(3).performClick()
        assertEquals("Paquete Entregado ✓: no disponible para envío", ShadowToast.getTextOfLatestToast())
        assertFalse(shown(R.id.btnAction))
        row(0).performClick()
        // The action label counts the selected packages. btnConsolidate appears only once a second
        // row is selected.
        assertEquals("Calcular envío (1 paquete)", text(R.id.btnAction))
        assertFalse(shown(R.id.btnConsolidate))
        row(1).performClick()
        assertTrue(shown(R.id.btnConsolidate))

        // Indices 0 and 0 pick the same country and are refused by a toast. Indices 0 and 3 go on
        // to a carrier list with 2 entries.
        positive(route(0, 0))
        assertEquals("Origen y destino no pueden ser iguales", ShadowToast.getTextOfLatestToast())
        positive(route(0, 3))
        val carriers = dialog()
        assertEquals(2, carriers.listView.adapter.count)
        positive(carriers)
        val confirm = dialog()
        // Taking the first carrier leads to a confirmation totalling 43,800 XAF for the two
        // selected packages.
        assertTrue(confirm.findViewById<TextView>(android.R.id.message)!!.text.contains("Total: 43,800 XAF"))
        positive(confirm)
        val checkout = nextActivity()
        // Confirming opens checkout with a ref starting with PAY-. Both selected rows then read
        // "Pagando...", and btnAction is hidden again.
        assertTrue(checkout.intent.getStringExtra(WebActivity.EXTRA_URL)!!.startsWith("https://shop.example/checkout/?ref=PAY-"))
        waitFor { rowText(0, R.id.tvStatus) == "Pagando..." }
        assertEquals("Pagando...", rowText(1, R.id.tvStatus))
        assertFalse(shown(R.id.btnAction))
    }

    @Test fun selectedPackagesAreConsolidated() {
        tab("packages")
        row(1).performClick()
        row(2).performClick()
        click(R.id.btnConsolidate)
        positive()
        waitFor { ShadowToast.getTextOfLatestToast() == "Solicitud de consolidación enviada" }
        waitFor { rowText(1, R.id.tvStatus) == "Consolidando" }
        // Only rows 1 and 2, the ones selected, turn to Consolidando, while rows 0 and 3 keep
        // their status.
        assertEquals(listOf("Recibido", "Consolidando", "Consolidando", "Entregado ✓"), (0..3).map { rowText(it, R.id.tvStatus) })
        assertFalse(shown(R.id.btnConsolidate))
    }

    /**
     * Three requests (route quote, payment confirmation and consolidation) are each started inside
     * leaveWhileWaiting. tab() opens a fresh activity before the next one.
     */
    @Test fun leavingWhileARequestRunsKeepsTheAppUp() {
        tab("packages")
        row(0).performClick()
        val routeDialog = route(0, 3)
        leaveWhileWaiting { positive(routeDialog) }
        tab("packages")
        row(0).performClick()
        positive(route(0, 3))
        positive()
        val confirm = dialog()
        leaveWhileWaiting { positive(confirm) }
        tab("packages")
        row(1).performClick()
        row(2).performClick()
        click(R.id.btnConsolidate)
        val consolidate = dialog()
        leaveWhileWaiting { positive(consolidate) }
    }
}
