/*
 * Declares the backend endpoints as suspending Retrofit calls, resolved against the base URL given
 * in ApiClient. Each returns a raw Response, so HTTP error codes do not throw, and callers must
 * check the status and a possibly null body themselves. No method takes a token, because the
 * ApiClient interceptor adds authorization and cookies to every call.
 */
package com.cysafen.app.data.api

import com.cysafen.app.data.model.CalcConfig
import com.cysafen.app.data.model.CalcRequest
import com.cysafen.app.data.model.CalcResponse
import com.cysafen.app.data.model.ConsolidateRequest
import com.cysafen.app.data.model.LoginRequest
import com.cysafen.app.data.model.LoginResponse
import com.cysafen.app.data.model.OrderRequest
import com.cysafen.app.data.model.OrderResponse
import com.cysafen.app.data.model.PackageCalcRequest
import com.cysafen.app.data.model.PackageCalcResponse
import com.cysafen.app.data.model.PackagePayRequest
import com.cysafen.app.data.model.PackagePayResponse
import com.cysafen.app.data.model.PackagesResponse
import com.cysafen.app.data.model.PickupRequest
import com.cysafen.app.data.model.PickupResponse
import com.cysafen.app.data.model.RegisterRequest
import com.cysafen.app.data.model.RegisterResponse
import com.cysafen.app.data.model.ResendRequest
import com.cysafen.app.data.model.TrackingResponse
import com.cysafen.app.data.model.VerifyRequest
import com.cysafen.app.data.model.WarehouseAddressResponse
import com.cysafen.app.data.model.WarehousesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): Response<LoginResponse>

    /**
     * me reuses the LoginResponse model, so one model must match both the login reply and the
     * current-account reply.
     */
    @GET("auth/me")
    suspend fun me(): Response<LoginResponse>

    /**
     * A Response<Any> body is decoded by Gson into generic maps and lists rather than a typed
     * model; packagesConsolidate does the same.
     */
    @POST("auth/logout")
    suspend fun logout(): Response<Any>

    @GET("packages")
    suspend fun packages(): Response<PackagesResponse>

    /**
     * Calculating and paying for packages are separate round trips, each with its own request and
     * response model.
     */
    @POST("packages/calculate")
    suspend fun packagesCalculate(@Body body: PackageCalcRequest): Response<PackageCalcResponse>

    @POST("packages/pay")
    suspend fun packagesPay(@Body body: PackagePayRequest): Response<PackagePayResponse>

    @POST("packages/consolidate")
    suspend fun packagesConsolidate(@Body body: ConsolidateRequest): Response<Any>

    @GET("warehouses")
    suspend fun warehouses(): Response<WarehousesResponse>

    /**
     * Retrofit percent-encodes the id, so it stays a single path segment; track handles its code
     * the same way.
     */
    @GET("warehouses/{id}/address")
    suspend fun warehouseAddress(@Path("id") id: String): Response<WarehouseAddressResponse>

    @GET("calculator/config")
    suspend fun calcConfig(): Response<CalcConfig>

    @POST("calculator/calculate")
    suspend fun calcCalculate(@Body body: CalcRequest): Response<CalcResponse>

    @POST("register")
    suspend fun register(@Body body: RegisterRequest): Response<RegisterResponse>

    /**
     * Register, verify and resend all decode into RegisterResponse, so that model must cover the
     * reply to each step.
     */
    @POST("register/verify")
    suspend fun verifyRegister(@Body body: VerifyRequest): Response<RegisterResponse>

    @POST("register/resend")
    suspend fun resendVerification(@Body body: ResendRequest): Response<RegisterResponse>

    @GET("tracking/{code}")
    suspend fun track(@Path("code") code: String): Response<TrackingResponse>

    @POST("orders")
    suspend fun createOrder(@Body body: OrderRequest): Response<OrderResponse>

    @POST("pickups")
    suspend fun createPickup(@Body body: PickupRequest): Response<PickupResponse>
}
