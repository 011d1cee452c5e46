/*
 * Describes one carrier by id and name, with a hex color string and a sort value.
 */
package com.cysafen.app.data.model

data class CalcCarrier(
    val id:    String = "",
    val name:  String = "",
    val color: String = "#031F95",
    val sort:  Int    = 99,
)
