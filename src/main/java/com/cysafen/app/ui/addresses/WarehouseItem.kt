/*
 * Holds the data for one warehouse row in the addresses list.
 */
package com.cysafen.app.ui.addresses

data class WarehouseItem(
    val id: String,
    val country: String,
    val flag: String,
    val city: String
)
