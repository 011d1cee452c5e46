package com.cysafen.app

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.cysafen.app.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, the way its host here runs it (this is the example, not a test suite):
 * `mvn -q test -Dtest=StartApp`. Under Robolectric, with the API stand-in, it launches the
 * manifest's launcher activity, goes through onboarding and signs in as a seeded user, printing
 * each screen.
 */
class StartApp : AppTest() {

    @Test fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        show(launch(SplashActivity::class.java, launcher))
        shadowOf(mainLooper()).idleFor(Duration.ofSeconds(2))
        val onboarding = nextActivity().also(::show)
        repeat(3) { onboarding.findViewById<TextView>(R.id.btnNext).performClick() }
        val login = nextActivity().also(::show)
        login.findViewById<EditText>(R.id.etUsername).setText("ana")
        login.findViewById<EditText>(R.id.etPassword).setText("secreto123")
        login.findViewById<TextView>(R.id.btnLogin).performClick()
        show(nextActivity())
    }

    private fun mainLooper() = android.os.Looper.getMainLooper()

    private fun show(a: Activity) {
        shadowOf(mainLooper()).idleFor(Duration.ofMillis(1500))
        println("== ${a.javaClass.simpleName}")
        views<TextView>(a.window.decorView).filter { it.isShown && it.text.isNotBlank() }.forEach { println("   ${it.text}") }
    }
}
