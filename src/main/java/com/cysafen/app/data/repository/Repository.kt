/*
 * Wraps each remote API call in a try/catch and turns HTTP status, body flags and exceptions into
 * Result.Success or Result.Error with user-facing messages. Login and me() store the token and the
 * Gson-serialized user in TokenManager and set Session.user, so the in-memory session and the
 * persisted cache change together. Logout clears both through clearSession. restoreSession tries
 * me() when a token exists and otherwise falls back to the cached user JSON.
 */
package com.cysafen.app.data.repository

import android.content.Context
import com.cysafen.app.data.api.ApiClient
import com.cysafen.app.data.api.ApiService
import com.cysafen.app.data.api.TokenManager
import com.cysafen.app.data.model.LoginRequest
import com.cysafen.app.data.model.LoginResponse
import com.cysafen.app.data.model.OrderRequest
import com.cysafen.app.data.model.OrderResponse
import com.cysafen.app.data.model.PackagesResponse
import com.cysafen.app.data.model.PickupRequest
import com.cysafen.app.data.model.PickupResponse
import com.cysafen.app.data.model.TrackingResponse
import com.cysafen.app.data.model.User
import com.cysafen.app.data.model.Warehouse
import com.google.gson.Gson

/**
 * Capa de acceso a datos. Centraliza el manejo de errores para
 * devolver siempre un Result.
 */
class Repository(private val ctx: Context) {

    // El cliente de la API se crea en el primer uso.
    private val api: ApiService by lazy { ApiClient.create(ctx) }
    /**
     * The same Gson instance writes the cached user in login and me and reads it back in
     * getCachedUser, so the User JSON shape must parse both ways.
     */
    private val gson = Gson()

    // ── Auth ──────────────────────────────────────────────────────────

    suspend fun login(username: String, password: String): Result<LoginResponse> = try {
        val r = api.login(LoginRequest(username, password))
        val body = r.body()
        // Both the HTTP status and body.success must pass. A 2xx reply with success=false falls
        // through to the verification check or the error branch.
        if (r.isSuccessful && body?.success == true) {
            // Each value is saved only when present, so a null token or user skips that write.
            body.token?.let { TokenManager.saveToken(ctx, it) }
            body.user?.let { TokenManager.saveUserJson(ctx, gson.toJson(it)) }
            Session.user = body.user
            Result.Success(body)
        } else if (body?.requiresVerify == true) {
            // Cuenta no verificada: devolver éxito parcial con info de verificación
            Result.Success(body)
        } else {
            // When the body is null or has no message, the fixed text is used.
            Result.Error(body?.message ?: "Error de autenticación")
        }
    } catch (e: Exception) {
        // Every exception, including body parsing failures, is reported as a connection problem.
        Result.Error("Sin conexión. Verifica tu internet.")
    }

    suspend fun me(): Result<User> = try {
        val r = api.me()
        val body = r.body()
        // A 2xx reply without a user is treated as an expired session. Only exceptions reach the
        // cache fallback below.
        if (r.isSuccessful && body?.user != null) {
            Session.user = body.user
            TokenManager.saveUserJson(ctx, gson.toJson(body.user))
            Result.Success(body.user)
        } else {
            // Respuesta de error del servidor o sin usuario
            Result.Error("Sesión expirada")
        }
    } catch (e: Exception) {
        // Sin red / timeout → intentar restaurar usuario desde caché
        getCachedUser()?.let {
            // This offline fallback restores Session.user from the cache, so the app keeps a user
            // without the server.
            Session.user = it
            Result.Success(it)
        } ?: Result.Error("Sin conexión")
    }

    suspend fun logout(): Result<Unit> = try {
        // clearSession runs here only if api.logout does not throw. The response status is
        // ignored.
        api.logout(); clearSession(); Result.Success(Unit)
    } catch (e: Exception) {
        clearSession(); Result.Success(Unit)  // Borrar siempre localmente
    }

    /**
     * Restaura la sesión al arrancar la app.
     *
     * Si hay token guardado se valida con /me; si no hay token o /me falla,
     * se usa el usuario cacheado en TokenManager.
     */
    suspend fun restoreSession(): Result<User> {
        val token = TokenManager.getToken(ctx)
        if (!token.isNullOrBlank()) {
            // Tenemos token: intentar /me
            val result = me()
            // An Error from me() is not returned but falls through to the cache. For example, a
            // token answered with "Sesión expirada" still yields Success with the cached user, if
            // one exists.
            if (result is Result.Success) return result  // Backend confirmó: sesión válida
        }
        val cached = getCachedUser()
        return if (cached != null) { Session.user = cached; Result.Success(cached) }
        else Result.Error("No session")
    }

    private suspend fun getCachedUser(): User? = try {
        val json = TokenManager.getUserJson(ctx)
        // A missing or blank string gives null. Malformed JSON throws and is caught as null.
        if (json.isNullOrBlank()) null else gson.fromJson(json, User::class.java)
    } catch (e: Exception) { null }

    private suspend fun clearSession() {
        // Memory is cleared first, then the persisted token and user.
        Session.clear()
        TokenManager.clearAll(ctx)
    }

    // ── Tracking ─────────────────────────────────────────────────────

    suspend fun track(code: String): Result<TrackingResponse> = try {
        val r = api.track(code)
        if (r.isSuccessful) {
            // This returns from the whole function, so a 2xx reply with an empty body yields "Sin
            // datos".
            val body = r.body() ?: return Result.Error("Sin datos")
            if (body.success) Result.Success(body)
            else Result.Error(body.message ?: "Paquete no encontrado")
        } else Result.Error("Código no encontrado")
    } catch (e: Exception) { Result.Error("Sin conexión") }

    // ── Packages ─────────────────────────────────────────────────────

    suspend fun packages(): Result<PackagesResponse> = try {
        val r = api.packages()
        // A 2xx reply with no body still succeeds, using a default PackagesResponse.
        if (r.isSuccessful) Result.Success(r.body() ?: PackagesResponse())
        else Result.Error("Error al cargar paquetes")
    } catch (e: Exception) { Result.Error("Sin conexión") }

    // ── Warehouses ───────────────────────────────────────────────────

    suspend fun warehouses(): Result<List<Warehouse>> = try {
        val r = api.warehouses()
        // A missing body or warehouses field becomes an empty list, not an error.
        if (r.isSuccessful) Result.Success(r.body()?.warehouses ?: emptyList())
        else Result.Error("Error al cargar almacenes")
    } catch (e: Exception) { Result.Error("Sin conexión") }

    // ── Orders ───────────────────────────────────────────────────────

    suspend fun createOrder(req: OrderRequest): Result<OrderResponse> = try {
        val r = api.createOrder(req)
        // A null body on success is replaced by a default OrderResponse.
        if (r.isSuccessful) Result.Success(r.body() ?: OrderResponse())
        else Result.Error("Error al crear pedido")
    } catch (e: Exception) { Result.Error("Sin conexión") }

    // ── Pickup ───────────────────────────────────────────────────────

    suspend fun createPickup(req: PickupRequest): Result<PickupResponse> = try {
        val r = api.createPickup(req)
        // A null body on success is replaced by a default PickupResponse.
        if (r.isSuccessful) Result.Success(r.body() ?: PickupResponse())
        else Result.Error("Error al crear recogida")
    } catch (e: Exception) { Result.Error("Sin conexión") }
}
