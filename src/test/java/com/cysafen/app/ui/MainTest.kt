/*
 * Tests MainActivity after signIn. The home header shows the user's details and keeps them even
 * with Session cleared and the server stopped. Home cards each open WebActivity on a site path,
 * while cardInfo switches to the addresses tab. Logout clears Session and the stored token and
 * user JSON, and the old token no longer works against the server. Tabs switch both by bottom
 * navigation and by the "navigate_to" extra. shown() reports which destination the nav host is
 * displaying.
 */
package com.cysafen.app.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.cysafen.app.AppTest
import com.cysafen.app.R
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.model.LoginResponse
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import com.cysafen.app.data.repository.Session
import com.cysafen.app.ui.addresses.AddressesFragment
import com.cysafen.app.ui.auth.LoginActivity
import com.cysafen.app.ui.calculator.CalculatorFragment
import com.cysafen.app.ui.home.HomeFragment
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.packages.PackagesFragment
import com.cysafen.app.ui.tracking.TrackingFragment
import com.cysafen.app.ui.webview.WebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainTest : AppTest() {

    /**
     * Takes the first child of the nav host's child fragment manager, which the checks treat as
     * the current destination.
     */
    private fun MainActivity.shown() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.first()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun homeGreetsTheUserOnlineAndOffline() {
        signIn()
        val main = launch(MainActivity::class.java)
        // The greeting uses the first name and appears once the user has loaded, hence the wait.
        waitFor { main.text(R.id.tvWelcome) == "Hola, Ana 👋" }
        assertEquals("ana@example.com", main.text(R.id.tvEmail))
        assertEquals("CXP-1001", main.text(R.id.tvClientCode))
        // With Session cleared and the server stopped, the header still greets Ana, so the home
        // screen falls back to the stored user.
        Session.clear()
        api.stop()
        val offline = launch(MainActivity::class.java)
        waitFor { offline.text(R.id.tvWelcome) == "Hola, Ana 👋" }
    }

    @Test fun homeCardsOpenTheirPages() {
        signIn()
        val main = launch(MainActivity::class.java)
        val cards = mapOf(R.id.cardOrder to "/hacer-pedido/", R.id.cardPickup to "/recogida/",
            R.id.cardOrders to "/mi-cuenta/pedidos/", R.id.cardPackages to "/paquetes/", R.id.cardHowItWorks to "/info/",
            R.id.cardContact to "/contacto/", R.id.cardPrivacy to "/politica-y-privacidad/",
            R.id.cardTerms to "/terminos-y-condiciones/")
        for ((card, path) in cards) {
            main.findViewById<View>(card).performClick()
            val web = shadowOf(app).nextStartedActivity
            // Each card must start WebActivity on the site base URL plus its path, and each card
            // is checked on its own.
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals("https://shop.example$path", web.getStringExtra(WebActivity.EXTRA_URL))
        }
        // cardInfo opens no web page and navigates to AddressesFragment instead.
        main.findViewById<View>(R.id.cardInfo).performClick()
        waitFor { main.shown() is AddressesFragment }
    }

    @Test fun logoutEndsTheSessionEverywhere() {
        // The token is kept to show later that the server no longer accepts it.
        val token = ((signIn() as Result.Success<LoginResponse>).data.token)!!
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.btnLogout).performClick()
        val login = nextActivity()
        assertTrue(login is LoginActivity)
        // CLEAR_TASK is tested as a bit of the flags, so logout drops the back stack under
        // LoginActivity.
        assertTrue(login.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(Session.user)
        runBlocking {
            assertNull(TokenManager.getToken(app))
            assertNull(TokenManager.getUserJson(app))
            // Putting the old token back still makes packages fail, so logout ended the session on
            // the server side too.
            TokenManager.saveToken(app, token)
            assertTrue(Repository(app).packages() is Result.Error)
        }
    }

    @Test fun bottomNavAndNavigateToSwitchTabs() {
        signIn()
        val main = launch(MainActivity::class.java)
        assertTrue(main.shown() is HomeFragment)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        val tabs = mapOf(R.id.addressesFragment to AddressesFragment::class.java,
            R.id.trackingFragment to TrackingFragment::class.java, R.id.calculatorFragment to CalculatorFragment::class.java,
            R.id.navPackages to PackagesFragment::class.java, R.id.homeFragment to HomeFragment::class.java)
        // Selecting each item must switch to its fragment, and homeFragment comes last, so the
        // loop ends back on home.
        for ((item, cls) in tabs) {
            nav.selectedItemId = item
            waitFor { cls.isInstance(main.shown()) }
        }
        // The extra is tested only for these three names, while packages is reached through the
        // bottom nav.
        for ((extra, cls) in mapOf("addresses" to AddressesFragment::class.java, "tracking" to TrackingFragment::class.java,
                "calculator" to CalculatorFragment::class.java)) {
            val opened = launch(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("navigate_to", extra))
            waitFor { cls.isInstance(opened.shown()) }
        }
    }
}
