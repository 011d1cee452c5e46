// API stand-in (not the shop's server): a small in-memory replacement for the REST API that
// ApiService declares, which can't be had here. It runs in the app's own JVM on 127.0.0.1, and
// tests and the start command point ApiClient at it with the system property cysafen.api.url.
// Every answer is computed from the request and the state below, seeded with a few users,
// packages, warehouses, a tariff table and shipments.
package com.cysafen.stub

import com.cysafen.app.data.model.CalcCarrier
import com.cysafen.app.data.model.CalcCountry
import com.cysafen.app.data.model.CalcResult
import com.cysafen.app.data.model.Package
import com.cysafen.app.data.model.PackageCarrier
import com.cysafen.app.data.model.PackageSummary
import com.cysafen.app.data.model.TrackingEvent
import com.cysafen.app.data.model.TrackingResponse
import com.cysafen.app.data.model.User
import com.cysafen.app.data.model.Warehouse
import com.cysafen.app.data.model.WarehouseAddress
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlin.math.round

/**
 * Each request is read as a JSON object (a blank body becomes an empty one), and the caller is
 * resolved to an account through the tokens map. That lookup and the dispatch on "METHOD path" run
 * under a lock on this instance, so the shared lists, counters and codes change one request at a
 * time. Every reply is serialized with Gson as JSON, and most failures still answer status 200
 * with success false, while only some paths use 400, 401 or 404. start must run before any request
 * can arrive, and stop clears the server.
 */
class ApiStandIn {
    class Account(val id: Int, val username: String, val email: String, val password: String,
                  val name: String, var verified: Boolean, var code: String? = null) {
        val user get() = User(id, username, email, name, verified, "CXP-%04d".format(1000 + id))
    }

    private class Tariff(val carrier: CalcCarrier, val fixedFee: Double, val perKg: Double, val days: String)

    private val gson = Gson()
    private var server: HttpServer? = null
    private val accounts = mutableListOf(
        Account(1, "ana", "ana@example.com", "secreto123", "Ana López", true),
        Account(2, "luis", "luis@example.com", "clave456", "Luis Obiang", false, "482913"),
        Account(3, "marta", "marta@example.com", "marta789", "Marta Nchama", true))
    private val tokens = mutableMapOf<String, Int>()
    private val packages = mutableMapOf(1 to mutableListOf(
        Package("101", "CF-0101", "recibido", "Zapatillas", "1.2", "Madrid", "2026-11-02 10:15:00", "ES"),
        Package("102", "CF-0102", "en_almacen", "Libros", "2.0", "Madrid", "2026-11-05 16:40:00", "ES"),
        Package("103", "CF-0103", "listo_entrega", "Teléfono", "0.5", "Guangzhou", "2026-11-10 09:00:00", "CN"),
        Package("104", "CF-0104", "entregado", "Ropa", "3.1", "París", "2026-10-01 12:00:00", "FR")))
    private val warehouses = listOf(
        Warehouse("es-mad", "España", "🇪🇸", "Madrid") to "Calle de Alcalá 120, 2ºB",
        Warehouse("cn-gz", "China", "🇨🇳", "Guangzhou") to "88 Huangpu Road, Room 1203",
        Warehouse("fr-par", "Francia", "🇫🇷", "París") to "14 Rue de Rivoli")
    private val countries = listOf(
        CalcCountry("ES", "España", listOf("Madrid", "Barcelona")),
        CalcCountry("CN", "China", listOf("Guangzhou", "Shenzhen")),
        CalcCountry("FR", "Francia", listOf("París")),
        CalcCountry("GQ", "Guinea Ecuatorial", listOf("Malabo", "Bata")),
        CalcCountry("CM", "Camerún", listOf("Douala", "Yaundé")))
    private val dhl = CalcCarrier("dhl", "DHL Express", "#D40511", 1)
    private val bpost = CalcCarrier("bpost", "Correos / Bpost", "#0055A4", 2)
    private val tariffs = mapOf(
        "ES-GQ" to listOf(Tariff(dhl, 15000.0, 9000.0, "3-5 días"), Tariff(bpost, 8000.0, 6000.0, "10-15 días")),
        "CN-GQ" to listOf(Tariff(dhl, 20000.0, 12000.0, "5-7 días")),
        "FR-CM" to listOf(Tariff(bpost, 9000.0, 6500.0, "8-12 días")))
    private val rates = mapOf("XAF" to 1.0, "EUR" to 1 / 655.957, "USD" to 1 / 600.0)
    private val shipments = listOf(
        TrackingResponse(true, "CF123456ES", "en_transito", null, "Caja de ropa", "2.5", "40x30x20",
            "España", "Guinea Ecuatorial", "Madrid", "2026-12-20", emptyList(), listOf(
                TrackingEvent("2026-12-01 10:00", "Madrid", "Recibido en almacén", "Paquete registrado"),
                TrackingEvent("2026-12-03 18:30", "Madrid", "En tránsito", null))),
        TrackingResponse(true, "CF654321CN", "entregado", null, "Teléfono", "0.5", "",
            "China", "Guinea Ecuatorial", "Malabo", "", emptyList(), listOf(
                TrackingEvent("2026-10-02 09:00", "Guangzhou", "Recibido en almacén", null),
                TrackingEvent("2026-10-09 15:00", "Malabo", "Llegada a destino", "Aduana superada"),
                TrackingEvent("2026-10-10 11:00", "Malabo", "Entregado", "Firmado por el cliente"))))
        .associateBy { it.code }
    private val payments = mutableMapOf<String, Double>()
    private var nextId = 1001

    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    fun stop() { server?.stop(0); server = null }

    /** The mail a registered user would get: the pending verification code. */
    fun verificationCode(userId: Int) = synchronized(this) { accounts.firstOrNull { it.id == userId }?.code }

    private fun handle(ex: HttpExchange) {
        val text = ex.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        // A bearer token, or the token inside the WordPress login cookie, names the user.
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?: ex.requestHeaders.getFirst("Cookie")?.substringAfter("wordpress_logged_in_", "")
                ?.substringAfter('|', "")?.substringBefore(';')
        val (status, reply) = synchronized(this) {
            val user = tokens[token]?.let { id -> accounts.first { it.id == id } }
            route(ex.requestMethod + " " + ex.requestURI.path.trim('/'), body, user, token)
        }
        val bytes = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun fail(message: String, status: Int = 200) = status to mapOf("success" to false, "message" to message)

    private fun JsonObject.str(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()

    private fun route(call: String, b: JsonObject, user: Account?, token: String?): Pair<Int, Any> {
        when (call) {
            "POST auth/login" -> return login(b)
            "GET calculator/config" -> return 200 to mapOf("success" to true, "countries" to countries,
                "carriers" to listOf(dhl, bpost), "currencies" to rates.keys.toList(),
                "currency_default" to "XAF", "volumetric_divisor" to 6000)
            "POST calculator/calculate" -> return quote(b)
            "GET warehouses" -> return 200 to mapOf("success" to true, "warehouses" to warehouses.map { it.first })
            "POST register" -> return register(b)
            "POST register/verify" -> return verify(b)
            "POST register/resend" -> return resend(b)
        }
        if (call.startsWith("GET tracking/")) {
            return 200 to (shipments[call.removePrefix("GET tracking/")]
                ?: fail("No encontramos el envío ${call.removePrefix("GET tracking/")}").second)
        }
        if (user == null) return fail("Sesión no válida", 401)
        val mine = packages.getOrPut(user.id) { mutableListOf() }
        return when {
            call == "GET auth/me" -> 200 to mapOf("success" to true, "user" to user.user)
            call == "POST auth/logout" -> { tokens.remove(token); 200 to mapOf("success" to true) }
            call == "GET packages" -> 200 to mapOf("success" to true, "packages" to mine)
            call == "POST packages/calculate" -> priced(b, mine) { weight, cur, list ->
                200 to mapOf("success" to true, "total_weight" to weight, "origin" to b.str("origin"),
                    "destination" to b.str("destination"), "currency" to cur, "carriers" to list,
                    "packages" to selected(b, mine)!!.map {
                        PackageSummary(it.id.toInt(), it.code, it.weight.toDouble(), it.description) })
            }
            call == "POST packages/pay" -> priced(b, mine) { _, cur, list ->
                val carrier = list.firstOrNull { it.carrierId == b.str("carrier_id") }
                if (carrier == null || b.str("total").toDoubleOrNull() != carrier.total) fail("Transportista o importe no válido")
                else {
                    val ref = "PAY-${nextId++}"
                    payments[ref] = carrier.total
                    val ids = selected(b, mine)!!.map { it.id }
                    mine.replaceAll { if (it.id in ids) it.copy(status = "proceso_pago") else it }
                    200 to mapOf("success" to true, "reference" to ref, "total" to carrier.total, "currency" to cur,
                        "checkout_url" to "https://shop.example/checkout/?ref=$ref", "message" to "Pago creado")
                }
            }
            call == "POST packages/consolidate" -> {
                val ids = selected(b, mine)?.map { it.id }
                if (ids == null || ids.size < 2) fail("Elige al menos dos de tus paquetes", 400)
                else {
                    mine.replaceAll { if (it.id in ids) it.copy(status = "consolidacion") else it }
                    200 to mapOf("success" to true, "message" to "Consolidación solicitada")
                }
            }
            call.matches(Regex("GET warehouses/[^/]+/address")) -> {
                val w = warehouses.firstOrNull { call == "GET warehouses/${it.first.id}/address" }
                    ?: return fail("Almacén no encontrado", 404)
                200 to mapOf("success" to true, "address" to WarehouseAddress(user.name, user.user.clientCode!!,
                    w.second, w.first.city, w.first.country, "+34 910 000 000"))
            }
            call == "POST orders" -> {
                val products = b.get("products")?.takeIf { it.isJsonArray }?.asJsonArray
                if (b.str("client_type").isEmpty() || b.str("delivery_time").isEmpty() || products == null ||
                    products.size() == 0 || products.any { it.asJsonObject.str("name").isEmpty() ||
                        (it.asJsonObject.str("quantity").toIntOrNull() ?: 0) < 1 })
                    fail("Faltan datos del pedido", 400)
                else 200 to mapOf("success" to true, "order_id" to "${nextId++}", "message" to "Pedido creado")
            }
            call == "POST pickups" -> {
                val required = listOf("full_name", "email", "phone", "country", "address", "city",
                    "postal_code", "preferred_date", "time_slot")
                if (required.any { b.str(it).isEmpty() } || (b.str("num_packages").toIntOrNull() ?: 0) < 1)
                    fail("Faltan datos de la recogida", 400)
                else 200 to mapOf("success" to true, "pickup_id" to "${nextId++}", "message" to "Recogida solicitada")
            }
            else -> fail("No encontrado", 404)
        }
    }

    private fun login(b: JsonObject): Pair<Int, Any> {
        val a = accounts.firstOrNull { b.str("username") in listOf(it.username, it.email) && it.password == b.get("password")?.asString }
            ?: return fail("Usuario o contraseña incorrectos")
        if (!a.verified) return 200 to mapOf("success" to false, "requires_verify" to true,
            "message" to "Verifica tu cuenta con el código que te enviamos")
        val token = UUID.randomUUID().toString()
        tokens[token] = a.id
        return 200 to mapOf("success" to true, "token" to token, "user" to a.user,
            "cookies" to "wordpress_logged_in_${a.id}=${a.username}|$token")
    }

    /** Prices per carrier on the route, in the currency asked for: fixed fee + price per kg × weight. */
    private fun prices(origin: String, dest: String, weight: Double, currency: String): List<CalcResult>? {
        val rate = rates[currency] ?: return null
        fun money(v: Double) = round(v * rate * 100) / 100
        return tariffs["$origin-$dest"]?.map { t ->
            CalcResult(t.carrier.id, t.carrier.name, t.carrier.color, money(t.fixedFee + t.perKg * weight),
                money(t.perKg), money(t.fixedFee), currency, weight, t.days)
        }
    }

    private fun quote(b: JsonObject): Pair<Int, Any> {
        val weight = b.str("weight").toDoubleOrNull()?.takeIf { it > 0 } ?: return fail("Peso no válido")
        val results = prices(b.str("origin"), b.str("destination"), weight, b.str("currency").ifEmpty { "XAF" })
            ?: return fail("Sin tarifas para esta ruta")
        return 200 to mapOf("success" to true, "origin" to b.str("origin"), "destination" to b.str("destination"),
            "weight" to weight, "results" to results)
    }

    /** The user's packages named by package_ids, or null when one of them isn't the user's. */
    private fun selected(b: JsonObject, mine: List<Package>): List<Package>? {
        val ids = b.get("package_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        return mine.filter { it.id in ids }.takeIf { ids.isNotEmpty() && it.size == ids.toSet().size }
    }

    private fun priced(b: JsonObject, mine: List<Package>,
                       reply: (Double, String, List<PackageCarrier>) -> Pair<Int, Any>): Pair<Int, Any> {
        val chosen = selected(b, mine) ?: return fail("Paquetes no válidos")
        val weight = round(chosen.sumOf { it.weight.toDouble() } * 100) / 100
        val currency = b.str("currency").ifEmpty { "XAF" }
        val results = prices(b.str("origin"), b.str("destination"), weight, currency)
            ?: return fail("Sin tarifas para esta ruta")
        return reply(weight, currency, results.map {
            PackageCarrier(it.carrierId, it.carrierName, it.carrierColor, it.total, it.pricePerKg, currency,
                it.deliveryTime, it.billableWeight)
        })
    }

    private fun register(b: JsonObject): Pair<Int, Any> {
        val username = b.str("user_login")
        val email = b.str("user_email")
        val password = b.get("user_password")?.asString.orEmpty()
        if (username.isEmpty() || email.isEmpty() || password.isEmpty()) return fail("Faltan datos obligatorios")
        if (accounts.any { it.username == username || it.email == email }) return fail("El usuario o el email ya existen")
        val a = Account(accounts.maxOf { it.id } + 1, username, email, password,
            "${b.str("first_name")} ${b.str("last_name")}".trim(), false, newCode())
        accounts += a
        return 200 to mapOf("success" to true, "user_id" to a.id, "message" to "Te enviamos un código de verificación")
    }

    private fun verify(b: JsonObject): Pair<Int, Any> {
        val a = accounts.firstOrNull { it.id == b.str("user_id").toIntOrNull() } ?: return fail("Usuario no encontrado")
        if (a.code == null || a.code != b.str("code")) return fail("Código incorrecto")
        a.verified = true
        a.code = null
        return 200 to mapOf("success" to true, "user_id" to a.id, "message" to "Cuenta verificada")
    }

    private fun resend(b: JsonObject): Pair<Int, Any> {
        val a = accounts.firstOrNull { it.id == b.str("user_id").toIntOrNull() } ?: return fail("Usuario no encontrado")
        if (a.verified) return fail("La cuenta ya está verificada")
        a.code = newCode()
        return 200 to mapOf("success" to true, "user_id" to a.id, "message" to "Código reenviado por ${b.str("method")}")
    }

    private fun newCode() = (100000..999999).random().toString()
}
