package com.cysafen.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Session
import com.cysafen.app.ui.auth.LoginActivity
import com.cysafen.stub.ApiStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs each test against a fresh API stand-in, with no stored session. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val api = ApiStandIn()
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before fun startApi() {
        System.setProperty("cysafen.api.url", api.start())
        runBlocking { TokenManager.clearAll(app) }
        Session.clear()
    }

    /**
     * Ends a test only once the app's DataStore edits are done: an edit started on the main
     * looper runs its change there, and the looper stops with the test while the edit holds the
     * store for every later one. A clear queued behind them that the looper was not needed for
     * shows that they are done.
     */
    @After fun stopApi() {
        api.stop()
        do {
            val cleared = CoroutineScope(Dispatchers.IO).async { TokenManager.clearAll(app) }
        } while (waitFor { cleared.isCompleted })
    }

    /** Signs in on the login screen, as the user does. */
    fun login(user: String, password: String): LoginActivity {
        val a = launch(LoginActivity::class.java)
        a.findViewById<TextView>(R.id.etUsername).text = user
        a.findViewById<TextView>(R.id.etPassword).text = password
        a.findViewById<View>(R.id.btnLogin).performClick()
        return a
    }

    fun signIn(user: String = "ana", password: String = "secreto123") =
        runBlocking { Repository(app).login(user, password) }

    /**
     * Runs the main looper until [done] holds; network answers arrive on other threads. Tells
     * whether the looper had anything to run.
     */
    fun waitFor(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var ran = false
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            if (!looper.isIdle) { ran = true; looper.idle() }
            Thread.sleep(5)
        }
        return ran
    }

    /** The activity launched last, to leave it as the user does. */
    lateinit var screen: ActivityController<out Activity>

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().also { screen = it }.get()

    /**
     * Does [action] while the stand-in holds its answers, and leaves the screen before they come;
     * throws what would crash the app meanwhile.
     */
    fun leaveWhileWaiting(action: () -> Unit) {
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        var crash: Throwable? = null
        main.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            synchronized(api) { action(); screen.pause().stop().destroy() }
        } finally { main.uncaughtExceptionHandler = handler }
        crash?.let { throw it }
    }

    /** The activity that the app started last, launched as the system would. */
    fun nextActivity(): Activity {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The dialog on screen, once it shows. */
    fun dialog(): AlertDialog {
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    fun allViews(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    inline fun <reified T : View> views(v: View): List<T> = allViews(v).filterIsInstance<T>()
}
