/*
 * Reply to a payment request: reference, checkout URL, charged total, currency and message, mapped
 * from JSON by Gson.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class PackagePayResponse(
    val success: Boolean = false,
    val reference: String = "",
    @SerializedName("checkout_url") val checkoutUrl: String = "",
    val total: Double = 0.0,
    val currency: String = "XAF",
    val message: String = ""
)
