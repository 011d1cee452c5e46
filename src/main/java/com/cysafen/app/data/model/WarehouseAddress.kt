/*
 * Holds one warehouse delivery address: the JSON key ref_colis fills refColis, and any field the
 * JSON leaves out stays an empty string.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class WarehouseAddress(
    val recipient: String = "",
    @SerializedName("ref_colis") val refColis: String = "",
    val street:    String = "",
    val city:      String = "",
    val country:   String = "",
    val phone:     String = ""
)
