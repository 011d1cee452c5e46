/*
 * Calculation request for listed packages from origin to destination; currency defaults to XAF.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class PackageCalcRequest(
    @SerializedName("package_ids") val packageIds: List<Int>,
    val origin: String,
    val destination: String,
    val currency: String = "XAF"
)
