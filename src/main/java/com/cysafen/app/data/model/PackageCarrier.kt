/*
 * One carrier's price offer within a calculation response, read from snake_case JSON keys through
 * Gson annotations.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class PackageCarrier(
    @SerializedName("carrier_id") val carrierId: String = "",
    @SerializedName("carrier_name") val carrierName: String = "",
    @SerializedName("carrier_color") val carrierColor: String = "#031F95",
    val total: Double = 0.0,
    @SerializedName("price_per_kg") val pricePerKg: Double = 0.0,
    val currency: String = "XAF",
    @SerializedName("delivery_time") val deliveryTime: String = "",
    @SerializedName("billable_weight") val billableWeight: Double = 0.0
)
