/*
 * Checks LoginActivity through the login helper. A good sign-in opens MainActivity and leaves
 * Session, the stored token, the stored user JSON and the site's login cookie in place. Empty,
 * wrong and unverified credentials keep the user out, and the unverified one is sent to the site's
 * login page with a verification title. The register and forgot links open their web pages.
 */
package com.cysafen.app.ui

import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import com.cysafen.app.AppTest
import com.cysafen.app.R
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.repository.Session
import com.cysafen.app.ui.auth.LoginActivity
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.webview.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    /**
     * Gives the error text only while tvError is shown. When it is hidden, takeIf yields null and
     * toString turns that into the string "null".
     */
    private fun error(a: LoginActivity) = a.findViewById<TextView>(R.id.tvError).takeIf { it.isShown }?.text.toString()

    @Test fun goodCredentialsSaveTheSessionAndOpenMain() {
        login("ana", "secreto123")
        val main = nextActivity()
        assertTrue(main is MainActivity)
        assertEquals("ana", Session.user!!.username)
        runBlocking {
            assertNotNull(TokenManager.getToken(app))
            assertTrue(TokenManager.getUserJson(app)!!.contains("CXP-1001"))
        }
        assertTrue(CookieManager.getInstance().getCookie("https://shop.example").contains("wordpress_logged_in_1"))
    }

    @Test fun emptyWrongAndUnverifiedSignInsStayOff() {
        // The empty-field error is read at once, with no wait. The wrong password, by contrast, is
        // awaited until btnLogin is enabled again.
        assertEquals("Completa todos los campos", error(login("ana", "")))
        val wrong = login("ana", "nope")
        waitFor { wrong.findViewById<View>(R.id.btnLogin).isEnabled }
        assertEquals("Usuario o contraseña incorrectos", error(wrong))
        // A wrong password starts no activity at all.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        login("luis", "clave456")
        val verify = nextActivity()
        assertEquals("https://shop.example/login/", verify.intent.getStringExtra(WebActivity.EXTRA_URL))
        assertEquals("Verificar cuenta", verify.intent.getStringExtra(WebActivity.EXTRA_TITLE))
        // The unverified user gets no token saved.
        runBlocking { assertEquals(null, TokenManager.getToken(app)) }
    }

    @Test fun registerAndForgotLinksOpenTheirPages() {
        val a = launch(LoginActivity::class.java)
        a.findViewById<View>(R.id.tvRegister).performClick()
        assertEquals("https://shop.example/registro/", shadowOf(a).nextStartedActivity.getStringExtra(WebActivity.EXTRA_URL))
        a.findViewById<View>(R.id.tvForgot).performClick()
        assertEquals("https://shop.example/mi-cuenta/lost-password/", shadowOf(a).nextStartedActivity.getStringExtra(WebActivity.EXTRA_URL))
    }
}
