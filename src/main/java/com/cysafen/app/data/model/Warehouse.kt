/*
 * Describes a warehouse by id, country, flag and city, each defaulting empty.
 */
package com.cysafen.app.data.model

data class Warehouse(
    val id: String = "",
    val country: String = "",
    val flag: String = "",
    val city: String = ""
)
