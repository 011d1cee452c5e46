/*
 * Shows site pages in a WebView, hides the site's own header and footer after each load, and keeps
 * a bottom bar that leads back to MainActivity. The companion builds the launching intents, and
 * onCreate reads them, sets the login-flow flag that hides the bar and up button, then configures
 * and loads the WebView. After each finished page, checkForSession inspects the URL and site
 * cookies. On the first match, sessionDetected stops further checks, and handleSessionDetected
 * fetches the user into Session and, in the login flow, restarts MainActivity as a fresh task.
 */
package com.cysafen.app.ui.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.cysafen.app.R
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import com.cysafen.app.data.repository.Session
import com.cysafen.app.databinding.ActivityWebBinding
import com.cysafen.app.ui.main.MainActivity

import kotlinx.coroutines.launch

/**
 * WebView para páginas del sitio; la barra inferior vuelve a la navegación nativa.
 *
 *  - "Inicio", "Mis direcciones", "Tracking", "Calculadora" → MainActivity
 *  - "Login" (nav) → formulario de login en el WebView
 */
class WebActivity : AppCompatActivity() {

    /**
     * Extra keys shared by the two intent builders and onCreate, so renaming one here changes both
     * sides together.
     */
    companion object {
        const val EXTRA_URL   = "url"
        const val EXTRA_TITLE = "title"
        /**
         * Boolean extra that hides the bottom bar and up button, blocks back on the first page,
         * and makes a detected session end this activity.
         */
        const val EXTRA_LOGIN = "is_login"

        /** Intent para abrir el formulario de login */
        fun loginIntent(ctx: Context): Intent =
            Intent(ctx, WebActivity::class.java).apply {
                putExtra(EXTRA_URL,   "https://shop.example/login/")
                putExtra(EXTRA_TITLE, "Iniciar sesión")
                putExtra(EXTRA_LOGIN, true)
            }

        /** Intent para abrir una URL en el WebView */
        fun urlIntent(ctx: Context, url: String, title: String) =
            Intent(ctx, WebActivity::class.java).apply {
                putExtra(EXTRA_URL,   url)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_LOGIN, false)
            }
    }

    private lateinit var binding: ActivityWebBinding
    private var isLoginFlow      = false
    /**
     * Latches to true on the first match, so later page loads neither call me() again nor relaunch
     * MainActivity.
     */
    private var sessionDetected  = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to the login URL and a default title, but isLoginFlow still
        // defaults to false, so an intent without extras shows the login page with the bar
        // visible.
        val url   = intent.getStringExtra(EXTRA_URL)   ?: "https://shop.example/login/"
        val title = intent.getStringExtra(EXTRA_TITLE) ?: "ShipHub"
        isLoginFlow = intent.getBooleanExtra(EXTRA_LOGIN, false)

        supportActionBar?.let {
            it.title = title
            it.setDisplayHomeAsUpEnabled(!isLoginFlow)
        }

        // Nav bar: oculta en login
        binding.bottomNav.isVisible = !isLoginFlow
        setupBottomNav()

        setupWebView(url)
    }

    // ── Bottom nav: todo te lleva a MainActivity salvo "Login" ────────────────
    private fun setupBottomNav() {
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Each native destination restarts MainActivity with CLEAR_TOP and a navigate_to
                // extra (none for home), then finishes this activity so it does not stay
                // underneath.
                R.id.homeFragment -> {
                    startActivity(Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
                R.id.addressesFragment -> {
                    startActivity(Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("navigate_to", "addresses"))
                    finish()
                }
                R.id.trackingFragment -> {
                    startActivity(Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("navigate_to", "tracking"))
                    finish()
                }
                R.id.calculatorFragment -> {
                    startActivity(Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("navigate_to", "calculator"))
                    finish()
                }
                // Login stays in this activity and reuses the current WebView instead of leaving.
                R.id.loginNav -> binding.webView.loadUrl("https://shop.example/login/")
                else          -> return@setOnItemSelectedListener false
            }
            // Returning true marks the item as selected, while unknown ids return false and leave
            // the selection unchanged.
            true
        }
    }

    // ── WebView config ────────────────────────────────────────────────────────
    @Suppress("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {

        // Cookies must be accepted so the site's login cookie persists and can later be read by
        // checkForSession.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.settings.apply {
            javaScriptEnabled          = true
            domStorageEnabled          = true
            databaseEnabled            = true
            loadWithOverviewMode       = true
            useWideViewPort            = true
            setSupportZoom(false)
            cacheMode                  = WebSettings.LOAD_DEFAULT
            // Appends ShipHub/1.0 to an Android identifier built from the device's release number,
            // so the site sees both.
            userAgentString            = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}) ShipHub/1.0"
        }

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.loaderContainer.isVisible = true
            }

            // The style is injected after every finished load, so the site header can show briefly
            // before it runs. The session check also runs here and is skipped once sessionDetected
            // is set.
            override fun onPageFinished(view: WebView, currentUrl: String) {
                binding.loaderContainer.isVisible = false

                // Ocultar header y footer del sitio web
                view.evaluateJavascript("""
                    (function(){
                        var s=document.createElement('style');
                        s.innerHTML='header,.site-header,#masthead,#wpadminbar{display:none!important;}'+
                            'footer,.site-footer,#colophon{display:none!important;}'+
                            'body{padding-top:0!important;margin-top:0!important;}';
                        document.head.appendChild(s);
                    })();
                """.trimIndent(), null)

                // Detectar login exitoso → sincronizar sesión nativa y volver
                if (!sessionDetected) checkForSession(currentUrl)
            }

            // Only main-frame failures swap in the bundled offline page, while failed images or
            // scripts leave the current page as it is.
            override fun onReceivedError(view: WebView, req: WebResourceRequest, err: WebResourceError) {
                if (req.isForMainFrame) {
                    binding.loaderContainer.isVisible = false
                    view.loadUrl("file:///android_asset/offline.html")
                }
            }

            // Returning false lets the WebView load the URL itself, and true means the activity
            // handled it. Site hosts, about:, javascript: and bundled asset URLs stay inside,
            // while anything else, such as a mailto: link or another domain, goes to an external
            // app.
            override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
                val u = req.url.toString()
                val scheme = req.url.scheme?.lowercase()
                val isSiteUrl = (scheme == "https" || scheme == "http") && isSiteHost(req.url.host)
                return if (isSiteUrl ||
                    u.startsWith("about:") || u.startsWith("javascript:") ||
                    u.startsWith("file:///android_asset/")) {
                    false
                } else {
                    // Enlaces externos → app del sistema
                    try { startActivity(Intent(Intent.ACTION_VIEW, req.url)) } catch (_: Exception) {}
                    true
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // Progress drives the loader alongside the page callbacks and hides it only at
                // 100.
                binding.loaderContainer.isVisible = progress < 100
            }
        }

        binding.webView.loadUrl(url)
    }

    private fun isSiteHost(host: String?): Boolean {
        val h = host?.lowercase() ?: return false
        return listOf("shop.example", "partner.example").any { domain ->
            h == domain || h.endsWith(".$domain")
        }
    }

    // ── Detecta sesión de WordPress tras el login ─────────────────────────────
    private fun checkForSession(currentUrl: String) {
        // A URL match counts as a login in either flow, but the cookie counts only in the login
        // flow, so ordinary browsing with a stored cookie triggers nothing.
        val urlIndicatesLogin =
            currentUrl.contains("mi-cuenta")  ||
            currentUrl.contains("my-account") ||
            currentUrl.contains("dashboard")  ||
            currentUrl.contains("principal")

        // getCookie gives null when nothing is stored, and the empty fallback makes the contains
        // check false.
        val cookies = CookieManager.getInstance().getCookie("https://shop.example") ?: ""
        val cookieIndicatesLogin = cookies.contains("wordpress_logged_in")

        if (urlIndicatesLogin || (cookieIndicatesLogin && isLoginFlow)) {
            sessionDetected = true
            handleSessionDetected()
        }
    }

    /**
     * A failed me() leaves Session.user untouched and the code continues, so the login flow still
     * returns to MainActivity when fetching the user fails.
     */
    private fun handleSessionDetected() {
        lifecycleScope.launch {
            val repo = Repository(this@WebActivity)
            when (val result = repo.me()) {
                is Result.Success -> Session.user = result.data
                is Result.Error   -> {}
            }
            // NEW_TASK with CLEAR_TASK discards the whole back stack, so back from MainActivity
            // cannot return to the login page.
            if (isLoginFlow) {
                // Ir al inicio autenticado
                startActivity(Intent(this@WebActivity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            }
        }
    }

    // ── Navegación ────────────────────────────────────────────────────────────
    override fun onSupportNavigateUp(): Boolean {
        // Up walks back through WebView history before it closes the activity.
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else finish()
        return true
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // In the login flow, back does nothing on the first page, so it cannot leave the login
        // screen. Otherwise it walks WebView history and then falls through to the default
        // behaviour.
        if (isLoginFlow && !binding.webView.canGoBack()) return
        if (binding.webView.canGoBack()) binding.webView.goBack()
        else super.onBackPressed()
    }
}
