/*
 * Pickup reply: success defaults to false; pickupId and message may be null.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class PickupResponse(
    val success: Boolean = false,
    @SerializedName("pickup_id") val pickupId: String? = null,
    val message: String? = null
)
