/*
 * Holds the calculator setup: countries, carriers, currency codes, a default currency code and a
 * volumetric divisor.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys; every field has a default, so a key missing from
 * the JSON keeps its default value.
 */
data class CalcConfig(
    val success:          Boolean           = false,
    val countries:        List<CalcCountry> = emptyList(),
    val carriers:         List<CalcCarrier> = emptyList(),
    val currencies:       List<String>      = emptyList(),
    @SerializedName("currency_default")
    val currencyDefault:  String            = "XAF",
    @SerializedName("volumetric_divisor")
    val volumetricDivisor: Int              = 6000,
)
