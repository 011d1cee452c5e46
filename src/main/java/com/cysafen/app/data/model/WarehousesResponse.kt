/*
 * Pairs a success flag with a warehouse list that defaults to empty.
 */
package com.cysafen.app.data.model

data class WarehousesResponse(
    val success:    Boolean        = false,
    val warehouses: List<Warehouse> = emptyList()
)
