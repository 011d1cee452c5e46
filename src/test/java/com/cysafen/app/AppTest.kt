package com.cysafen.app

import android.app.Application
import android.os.Looper
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Session
import com.cysafen.stub.ApiStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @After fun stopApi() = api.stop()

    fun signIn(user: String = "ana", password: String = "secreto123") =
        runBlocking { Repository(app).login(user, password) }

    /** Runs the main looper until [done] holds; network answers arrive on other threads. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
