/*
 * Builds the Retrofit ApiService with an OkHttp client that has 30-second connect and read
 * timeouts. Each request is logged at basic level, then an interceptor adds a bearer token from
 * TokenManager and any WebView cookies for the shop host. The base URL comes from a system
 * property, with a default when it is unset.
 */
package com.cysafen.app.data.api

import android.content.Context
import android.webkit.CookieManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    fun create(ctx: Context): ApiService {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor { chain ->
                val token = runBlocking { TokenManager.getToken(ctx) }
                val rb = chain.request().newBuilder()
                // A null, empty or blank token sends the request without an Authorization header.
                if (!token.isNullOrBlank()) rb.addHeader("Authorization", "Bearer $token")
                // También mandamos las cookies de la WebView
                try {
                    val cm = CookieManager.getInstance()
                    val cookies = cm.getCookie("https://shop.example")
                    if (!cookies.isNullOrBlank()) rb.addHeader("Cookie", cookies)
                } catch (_: Exception) {}
                chain.proceed(rb.build())
            }
            .build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("cysafen.api.url", "https://shop.example/wp-json/app-mobile/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
