/*
 * Checks the start flow. The splash, opened from the manifest's launcher intent, waits about two
 * seconds and then routes to onboarding, login or main, depending on the "onboarding_done"
 * preference and whether a session exists. splashThen checks that timing and returns the class
 * routed to. The onboarding test pages through three screens and also uses skip. The last test
 * shows that a stored session reaches main with the server stopped, and that TokenManager.clearAll
 * sends the user back to login.
 */
package com.cysafen.app.ui

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cysafen.app.AppTest
import com.cysafen.app.CysaFenApp
import com.cysafen.app.R
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.repository.Session
import com.cysafen.app.ui.auth.LoginActivity
import com.cysafen.app.ui.main.MainActivity
import com.cysafen.app.ui.onboarding.OnboardingActivity
import com.cysafen.app.ui.splash.SplashActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    /**
     * Read afresh on each access, and mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs get() = app.getSharedPreferences("cysafen_prefs", 0)

    /** Launches the splash from the manifest's launcher intent and lets its 2 s pass. */
    private fun splashThen(): Class<*> {
        // Time is taken before the launch, so the idle ends at 1950 ms from the start, however
        // long the launch took.
        val start = SystemClock.uptimeMillis()
        val splash = launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals("CysaFen", splash.findViewById<TextView>(R.id.tvAppName).text)
        // the splash's animations may already have moved the clock on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1950 - SystemClock.uptimeMillis()))
        // Nothing may start before the two seconds are up. The further 200 ms passes that point,
        // so nextActivity must then return the routed activity.
        assertNull(shadowOf(app).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return nextActivity().javaClass
    }

    @Test fun splashRoutesToOnboardingThenLoginOrMain() {
        assertTrue(app is CysaFenApp)
        // First run with no flag goes to onboarding, with the flag set to login, and after signIn
        // to main.
        assertEquals(OnboardingActivity::class.java, splashThen())
        prefs.edit().putBoolean("onboarding_done", true).commit()
        assertEquals(LoginActivity::class.java, splashThen())
        signIn()
        assertEquals(MainActivity::class.java, splashThen())
    }

    @Test fun onboardingPagesOnAndFinishesToLogin() {
        val a = launch(OnboardingActivity::class.java)
        val pager = a.findViewById<ViewPager2>(R.id.viewPager)
        val next = a.findViewById<TextView>(R.id.btnNext)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, a.findViewById<android.view.ViewGroup>(R.id.dotsLayout).childCount)
        next.performClick()
        // Each tap advances the pager by one. On the last page the button reads "Empezar" and the
        // flag is still false.
        assertEquals(1, pager.currentItem)
        next.performClick()
        assertEquals("Empezar", next.text)
        assertFalse(prefs.getBoolean("onboarding_done", false))
        next.performClick()
        // Only the final tap sets onboarding_done, starts LoginActivity with CLEAR_TASK and
        // finishes onboarding.
        assertTrue(prefs.getBoolean("onboarding_done", false))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(a.isFinishing)

        // Clearing the prefs resets the flag, which shows that skip sets it too.
        prefs.edit().clear().commit()
        launch(OnboardingActivity::class.java).findViewById<TextView>(R.id.btnSkip).performClick()
        assertTrue(prefs.getBoolean("onboarding_done", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test fun cachedSessionOutlivesTheServerUntilCleared() {
        prefs.edit().putBoolean("onboarding_done", true).commit()
        signIn()
        Session.clear()
        api.stop()
        // Even with Session cleared and the server stopped, the splash reaches main and Session is
        // refilled with ana.
        assertEquals(MainActivity::class.java, splashThen())
        assertEquals("ana", Session.user!!.username)
        runBlocking { TokenManager.clearAll(app) }
        assertEquals(LoginActivity::class.java, splashThen())
        assertNull(Session.user)
    }
}
