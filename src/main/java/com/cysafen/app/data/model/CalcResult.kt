/*
 * One priced option for a carrier: the total, a price per kg, a fixed fee, the billable weight and
 * the delivery time as text.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps each snake_case JSON key; carrierColor defaults to the same hex as
 * CalcCarrier.color, and currency to XAF.
 */
data class CalcResult(
    @SerializedName("carrier_id")
    val carrierId:      String  = "",
    @SerializedName("carrier_name")
    val carrierName:    String  = "",
    @SerializedName("carrier_color")
    val carrierColor:   String  = "#031F95",
    val total:          Double  = 0.0,
    @SerializedName("price_per_kg")
    val pricePerKg:     Double  = 0.0,
    @SerializedName("fixed_fee")
    val fixedFee:       Double  = 0.0,
    val currency:       String  = "XAF",
    @SerializedName("billable_weight")
    val billableWeight: Double  = 0.0,
    @SerializedName("delivery_time")
    val deliveryTime:   String  = "",
)
