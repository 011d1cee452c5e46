/*
 * Gson-mapped result of a package price calculation: the packages, route, combined weight and a
 * price offer from each carrier.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class PackageCalcResponse(
    val success: Boolean = false,
    val packages: List<PackageSummary> = emptyList(),
    @SerializedName("total_weight") val totalWeight: Double = 0.0,
    val origin: String = "",
    val destination: String = "",
    val currency: String = "XAF",
    val carriers: List<PackageCarrier> = emptyList()
)
