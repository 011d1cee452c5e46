/*
 * Holds one package-tracking lookup result: status, shipment details, image links and a history of
 * TrackingEvent entries.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so building one with no arguments gives empty strings, empty lists
 * and false success.
 */
data class TrackingResponse(
    val success: Boolean = false,
    val code: String = "",
    val status: String = "",
    val message: String? = null,
    val description: String = "",
    val weight: String = "",
    val dimensions: String = "",
    val origin: String = "",
    val destination: String = "",
    @SerializedName("current_city") val currentCity: String = "",
    @SerializedName("estimated_arrival") val estimatedArrival: String = "",
    val images: List<String> = emptyList(),
    val history: List<TrackingEvent> = emptyList()
)
