/*
 * Runs the data layer against the running api. Repository handles orders, pickups and packages,
 * and the raw service from ApiClient.create handles registration and verification. signIn or login
 * puts a session in place before the calls that need one. The last test shows that package calls
 * succeed with either the saved token or the WebView's cookie, and fail only once both are gone.
 */
package com.cysafen.app.data

import android.webkit.CookieManager
import com.cysafen.app.AppTest
import com.cysafen.app.data.api.ApiClient
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.model.OrderProduct
import com.cysafen.app.data.model.OrderRequest
import com.cysafen.app.data.model.PickupRequest
import com.cysafen.app.data.model.RegisterRequest
import com.cysafen.app.data.model.ResendRequest
import com.cysafen.app.data.model.VerifyRequest
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import com.cysafen.app.data.repository.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiTest : AppTest() {

    @Test fun ordersAndPickupsAnswerTheirNewIds() = runBlocking {
        signIn()
        val repo = Repository(app)
        val order = repo.createOrder(OrderRequest("particular", "normal", listOf(OrderProduct("Zapatillas", 2))))
        val pickup = repo.createPickup(PickupRequest("Ana López", "ana@example.com", "600000000", "ES",
            "Calle Mayor 1", "Madrid", "28013", 2, "2026-12-20", "mañana"))
        assertTrue((order as Result.Success).data.orderId!!.isNotBlank())
        assertTrue((pickup as Result.Success).data.pickupId!!.isNotBlank())
        // An order with no products and a pickup with every field blank both come back as
        // Result.Error, each with its call's own Spanish message.
        assertEquals(Result.Error("Error al crear pedido"), repo.createOrder(OrderRequest("particular", "normal", emptyList())))
        assertEquals(Result.Error("Error al crear recogida"), repo.createPickup(PickupRequest("", "", "", "", "", "", "", 0, "", "")))
    }

    @Test fun registeredAccountSignsInOnceVerified() = runBlocking {
        val service = ApiClient.create(app)
        val id = service.register(RegisterRequest("Eva", "Nsue", "eva@example.com", "eva", "pw-12345", "GQ",
            "222000000", "X123", "Malabo")).body()!!.userId!!
        // This second registration reuses the email with a new username and is refused, so the
        // email alone is enough to clash.
        assertFalse(service.register(RegisterRequest("Eva", "Nsue", "eva@example.com", "eva2", "x", "GQ", "", "", "")).body()!!.success)
        // Before verification the sign-in still returns Success, but with requiresVerify set.
        assertTrue((signIn("eva", "pw-12345") as Result.Success).data.requiresVerify)
        assertTrue(service.resendVerification(ResendRequest(id)).body()!!.success)
        assertFalse(service.verifyRegister(VerifyRequest(id, "wrong")).body()!!.success)
        // api.verificationCode reads the code issued for this id, so only that value verifies.
        // After it, the same credentials return a filled user.
        assertTrue(service.verifyRegister(VerifyRequest(id, api.verificationCode(id)!!)).body()!!.success)
        assertEquals("eva", (signIn("eva", "pw-12345") as Result.Success).data.user!!.username)
    }

    @Test fun callsCarryTheSavedTokenOrTheWebViewCookie() = runBlocking {
        val repo = Repository(app)
        // No session has been set up yet, so the call fails.
        assertEquals(Result.Error("Error al cargar paquetes"), repo.packages())
        login("ana", "secreto123")
        waitFor { Session.user != null }
        assertEquals(4, (repo.packages() as Result.Success).data.packages.size)
        // With the saved token cleared the call still returns the 4 packages, so the cookie left
        // by the login screen carries the session. Removing every cookie then makes the call fail.
        TokenManager.clearToken(app)
        assertEquals(4, (repo.packages() as Result.Success).data.packages.size)
        CookieManager.getInstance().removeAllCookies(null)
        assertTrue(repo.packages() is Result.Error)
    }
}
