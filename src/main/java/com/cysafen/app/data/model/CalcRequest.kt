/*
 * Carries the inputs for a quote: origin, destination, weight, and a currency that defaults to
 * XAF.
 */
package com.cysafen.app.data.model

data class CalcRequest(
    val origin:      String,
    val destination: String,
    val weight:      Double,
    val currency:    String = "XAF",
)
