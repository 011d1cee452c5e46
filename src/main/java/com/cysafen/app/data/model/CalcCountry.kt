/*
 * Lists one country by code and name, along with its city names.
 */
package com.cysafen.app.data.model

data class CalcCountry(
    val code:   String       = "",
    val name:   String       = "",
    val cities: List<String> = emptyList(),
)
