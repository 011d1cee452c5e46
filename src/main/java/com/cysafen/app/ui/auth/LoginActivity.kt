/*
 * Login screen that checks the entered credentials through the repository and routes the user by
 * the result. The login call runs in a coroutine tied to this activity's lifecycle. An account
 * needing verification gets the login web page instead, with no cookies or session set. Otherwise
 * the returned cookies are stored in the system cookie store, the user is saved in Session, and
 * MainActivity replaces the whole task. The register and forgot-password links open fixed pages in
 * WebActivity.
 */
package com.cysafen.app.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import com.cysafen.app.data.repository.Session
import com.cysafen.app.databinding.ActivityLoginBinding
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.webview.WebActivity
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.btnLogin.setOnClickListener { doLogin() }
        binding.tvRegister.setOnClickListener {
            startActivity(WebActivity.urlIntent(this, "https://shop.example/registro/", "Crear cuenta"))
        }
        binding.tvForgot.setOnClickListener {
            startActivity(WebActivity.urlIntent(this, "https://shop.example/mi-cuenta/lost-password/", "Recuperar contraseña"))
        }
    }

    private fun doLogin() {
        // The username is trimmed but the password is not, so spaces in a password are kept as
        // typed.
        val user = binding.etUsername.text.toString().trim()
        val pass = binding.etPassword.text.toString()
        if (user.isEmpty() || pass.isEmpty()) {
            showError("Completa todos los campos"); return
        }
        // Disabling the button here stops repeat taps from starting a second login while one is
        // running.
        setLoading(true); hideError()
        lifecycleScope.launch {
            when (val result = Repository(this@LoginActivity).login(user, pass)) {
                is Result.Success -> {
                    val data = result.data
                    // This branch turns loading off because the activity stays open behind the web
                    // page.
                    if (data.requiresVerify) {
                        setLoading(false)
                        startActivity(WebActivity.urlIntent(this@LoginActivity, "https://shop.example/login/", "Verificar cuenta"))
                        return@launch
                    }
                    // Injectar cookies WP al CookieManager del sistema antes de abrir MainActivity
                    injectWordPressCookies(data.cookies)
                    Session.user = data.user
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                is Result.Error -> { setLoading(false); showError(result.message) }
            }
        }
    }

    /**
     * Inyecta las cookies de la sesión en el CookieManager del sistema.
     * Esto hace que cualquier WebView de la app (incluso en otra Activity) comparta la misma sesión.
     */
    private fun injectWordPressCookies(cookieString: String?) {
        // A null or blank cookie string sets nothing.
        if (cookieString.isNullOrBlank()) return
        val cm = CookieManager.getInstance()
        cm.setAcceptCookie(true)
        val domain = "https://shop.example"
        // Each piece split on semicolons is set as its own cookie: "a=1; b=2" becomes "a=1" and
        // "b=2".
        cookieString.split(";").forEach { raw ->
            val cookie = raw.trim()
            if (cookie.isNotEmpty()) {
                cm.setCookie(domain, cookie)
            }
        }
        // También inyectar en el dominio sin esquema
        cookieString.split(";").forEach { raw ->
            val cookie = raw.trim()
            if (cookie.isNotEmpty()) {
                // The same pieces are set again under the host name without a scheme.
                cm.setCookie("shop.example", cookie)
            }
        }
        // Flush writes the stored cookies out to persistent storage.
        cm.flush()
    }

    private fun showError(msg: String) { binding.tvError.text = msg; binding.tvError.visibility = View.VISIBLE }
    private fun hideError() { binding.tvError.visibility = View.GONE }
    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !loading
        // The label is emptied while loading so only the progress bar shows.
        binding.btnLogin.text = if (loading) "" else "Iniciar sesión"
    }
}
