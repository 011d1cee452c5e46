/*
 * Order submission body; snake_case JSON keys map onto Kotlin fields through SerializedName.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class OrderRequest(
    @SerializedName("client_type") val clientType: String,
    @SerializedName("delivery_time") val deliveryTime: String,
    val products: List<OrderProduct>,
    @SerializedName("additional_notes") val additionalNotes: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("company_nif") val companyNif: String? = null
)
