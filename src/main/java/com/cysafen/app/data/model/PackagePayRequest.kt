/*
 * Payment request body naming the chosen packages by id, their route, carrier and total; currency
 * defaults to XAF.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class PackagePayRequest(
    @SerializedName("package_ids") val packageIds: List<Int>,
    val origin: String,
    val destination: String,
    @SerializedName("carrier_id") val carrierId: String,
    val total: Double,
    val currency: String = "XAF"
)
