/*
 * Drives the addresses, notices and tracking tabs of MainActivity, each opened through tab() with
 * a "navigate_to" extra. On addresses, a warehouse row opens a dialog whose text is copied to the
 * clipboard. Leaving during a load must not crash, and a stopped server must show a "Sin conexión"
 * toast. The notices dialog is reached from two tabs and checked by its title and the HTML given
 * to its WebView. Tracking is checked for input validation, the shown shipment and its history
 * timeline, and the not-found path.
 */
package com.cysafen.app.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cysafen.app.AppTest
import com.cysafen.app.R
import com.cysafen.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AddressesTrackingTest : AppTest() {

    /**
     * Signs in before every launch, so each call opens a fresh MainActivity with a session, and
     * the extra picks the starting tab.
     */
    private fun tab(name: String): MainActivity {
        signIn()
        return launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("navigate_to", name))
    }

    private fun noticesShown() {
        val d = dialog()
        assertEquals("⚠️ Avisos importantes", d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // single() also asserts that the dialog holds exactly one WebView. The check is on the
        // HTML passed to loadDataWithBaseURL, not on a URL.
        val web = views<WebView>(d.window!!.decorView).single()
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Avisos Importantes"))
        d.dismiss()
    }

    @Test fun warehousesListAndTheAddressIsCopied() {
        val main = tab("addresses")
        val rv = main.findViewById<RecyclerView>(R.id.rvAddresses)
        // Rows bind after the list arrives asynchronously, so the test waits for 3 items and a
        // holder at position 0 before clicking.
        waitFor { rv.adapter?.itemCount == 3 && rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val d = dialog()
        val text = d.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(text, text.startsWith("Ana López [CXP: CXP-1001]\nCalle de Alcalá 120"))
        // The positive button copies the address, and the clipboard text must equal the dialog
        // message exactly.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clipboard.primaryClip != null }
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Opens the addresses tab again inside leaveWhileWaiting, and the test only needs this to
        // return.
        leaveWhileWaiting { launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("navigate_to", "addresses")) }

        // With the server stopped, opening the tab must end in a toast that starts with "Sin
        // conexión".
        api.stop()
        tab("addresses")
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Sin conexión") == true }
    }

    @Test fun noticesOpenFromAddressesAndCalculator() {
        tab("addresses").findViewById<View>(R.id.btnWarning).performClick()
        noticesShown()
        tab("calculator").findViewById<View>(R.id.btnReadFirst).performClick()
        noticesShown()
    }

    @Test fun trackingShowsTheShipmentAndItsHistory() {
        val main = tab("tracking")
        val code = main.findViewById<EditText>(R.id.etCode)
        val track = main.findViewById<View>(R.id.btnTrack)
        track.performClick()
        assertEquals("Introduce un código de seguimiento", ShadowToast.getTextOfLatestToast())
        // The code is typed with padding and in lower case, and the shipment still loads, so input
        // in that form is accepted.
        code.setText(" cf654321cn ")
        track.performClick()
        val result = main.findViewById<View>(R.id.layoutResult)
        val rv = main.findViewById<RecyclerView>(R.id.rvHistory)
        waitFor { result.isShown && rv.findViewHolderForAdapterPosition(2) != null }
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
        assertEquals("✅ Entregado", text(R.id.tvStatus))
        assertEquals("Origen: China", text(R.id.tvOrigin))
        assertEquals("Destino: Guinea Ecuatorial", text(R.id.tvDest))
        assertEquals("Ubicación: Malabo", text(R.id.tvCity))
        // For this delivered shipment the ETA field is expected to be empty.
        assertEquals("", text(R.id.tvEta))
        assertEquals("Teléfono", text(R.id.tvDescription))
        assertEquals("Peso: 0.5 kg", text(R.id.tvWeightDims))
        assertEquals(3, rv.adapter!!.itemCount)
        val line = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.viewLine).visibility }
        // Every history row shows its connector line except the last. The last is INVISIBLE rather
        // than GONE, so it keeps its layout space.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), (0..2).map(line))

        code.setText("CF000000XX")
        track.performClick()
        // An unknown code ends in a toast naming it, and the result panel is hidden completely
        // with GONE.
        waitFor { ShadowToast.getTextOfLatestToast() == "No encontramos el envío CF000000XX" }
        assertEquals(View.GONE, result.visibility)
    }
}
