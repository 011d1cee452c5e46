/*
 * Carries a pickup booking as JSON: @SerializedName maps the camelCase properties to snake_case
 * keys, and the other properties keep their own names as keys.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The first ten fields must be given; weight, dimensions, contents and instructions default to
 * null, and preferredDate and timeSlot are plain strings.
 */
data class PickupRequest(
    @SerializedName("full_name") val fullName: String,
    val email: String,
    val phone: String,
    val country: String,
    val address: String,
    val city: String,
    @SerializedName("postal_code") val postalCode: String,
    @SerializedName("num_packages") val numPackages: Int,
    @SerializedName("preferred_date") val preferredDate: String,
    @SerializedName("time_slot") val timeSlot: String,
    @SerializedName("total_weight") val totalWeight: String? = null,
    val dimensions: String? = null,
    @SerializedName("content_description") val contentDescription: String? = null,
    @SerializedName("special_instructions") val specialInstructions: String? = null
)
