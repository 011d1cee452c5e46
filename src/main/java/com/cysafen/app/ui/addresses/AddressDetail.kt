/*
 * Holds the same six address fields as WarehouseAddress, but every one must be given.
 */
package com.cysafen.app.ui.addresses

data class AddressDetail(
    val recipient: String,
    val refColis:  String,
    val street:    String,
    val city:      String,
    val country:   String,
    val phone:     String
)
