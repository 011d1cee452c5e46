/*
 * Quote reply that echoes back the origin, destination and weight, plus a list of results.
 */
package com.cysafen.app.data.model

data class CalcResponse(
    val success:     Boolean        = false,
    val origin:      String         = "",
    val destination: String         = "",
    val weight:      Double         = 0.0,
    val results:     List<CalcResult> = emptyList(),
)
