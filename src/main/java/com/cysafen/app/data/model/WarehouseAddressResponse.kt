/*
 * Pairs a success flag with an optional address that stays null when none arrives.
 */
package com.cysafen.app.data.model

data class WarehouseAddressResponse(
    val success: Boolean         = false,
    val address: WarehouseAddress? = null
)
