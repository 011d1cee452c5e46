/*
 * Order submission reply; orderId stays null when the JSON omits order_id.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class OrderResponse(
    val success: Boolean = false,
    @SerializedName("order_id") val orderId: String? = null,
    val message: String? = null
)
