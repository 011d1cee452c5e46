/*
 * Tests WebActivity by calling its WebViewClient directly with requests built here. A URL intent
 * loads its page and title. Links on the site stay in the view, while others go out through
 * ACTION_VIEW. A host-lookup error falls back to a bundled offline page, and the bottom nav hands
 * back to MainActivity. The second test shows that a finished account page with the site's login
 * cookie set rebuilds Session, and that the login intent's page then moves on to main.
 */
package com.cysafen.app.ui

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cysafen.app.AppTest
import com.cysafen.app.R
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.repository.Session
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.webview.WebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebTest : AppTest() {

    private fun WebActivity.web() = findViewById<WebView>(R.id.webView)
    private fun WebActivity.client(): WebViewClient = shadowOf(web()).webViewClient

    /**
     * A main-frame GET with a gesture and no headers, enough to pass to shouldOverrideUrlLoading
     * and onReceivedError.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test fun webPageLoadsNavigatesAndFallsBackOffline() {
        val a = launch(WebActivity::class.java, WebActivity.urlIntent(app, "https://shop.example/info/", "Cómo funciona"))
        assertEquals("https://shop.example/info/", shadowOf(a.web()).lastLoadedUrl)
        assertEquals("Cómo funciona", a.supportActionBar!!.title)
        assertFalse(a.client().shouldOverrideUrlLoading(a.web(), request("https://www.shop.example/x")))
        assertTrue(a.client().shouldOverrideUrlLoading(a.web(), request("https://elsewhere.example/")))
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        a.client().onReceivedError(a.web(), request("https://shop.example/info/"), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        // ERROR_HOST_LOOKUP on the main frame replaces the page with the offline.html asset.
        assertEquals("file:///android_asset/offline.html", shadowOf(a.web()).lastLoadedUrl)
        // Picking a tab from a web page starts MainActivity with that tab's "navigate_to" name and
        // finishes this activity.
        a.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.trackingFragment
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("tracking", main.getStringExtra("navigate_to"))
        assertTrue(a.isFinishing)

        val login = launch(WebActivity::class.java, WebActivity.loginIntent(app))
        // loginNav loads the login page, and pressing back there leaves the activity open.
        login.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.loginNav
        assertEquals("https://shop.example/login/", shadowOf(login.web()).lastLoadedUrl)
        @Suppress("DEPRECATION") login.onBackPressed()
        assertFalse(login.isFinishing)
    }

    @Test fun finishedSignInPageSyncsTheSession() {
        // A sign-in on the site's own page: its login cookie, and no stored token.
        val cookies = (signIn() as com.cysafen.app.data.repository.Result.Success).data.cookies!!
        // Clearing the token and Session as well leaves the cookie, copied into CookieManager
        // after the page opens, as the only trace of the sign-in.
        runBlocking { TokenManager.clearToken(app) }
        Session.clear()
        val page = launch(WebActivity::class.java, WebActivity.urlIntent(app, "https://shop.example/info/", "Info"))
        CookieManager.getInstance().setCookie("https://shop.example", cookies)
        // A finished /info/ page does not sync. /mi-cuenta/ does, filling Session without starting
        // any activity.
        page.client().onPageFinished(page.web(), "https://shop.example/info/")
        assertNull(Session.user)
        page.client().onPageFinished(page.web(), "https://shop.example/mi-cuenta/")
        waitFor { Session.user != null }
        assertNull(shadowOf(app).peekNextStartedActivity())

        Session.clear()
        val login = launch(WebActivity::class.java, WebActivity.loginIntent(app))
        // For the login intent, finishing on the site root with the cookie still set opens
        // MainActivity with ana in Session.
        login.client().onPageFinished(login.web(), "https://shop.example/")
        assertTrue(nextActivity() is MainActivity)
        assertEquals("ana", Session.user!!.username)
    }
}
