/*
 * One package record parsed from JSON; missing text fields default to empty strings, but
 * receivedDate defaults to null.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class Package(
    val id: String = "",
    val code: String = "",
    val status: String = "",
    val description: String = "",
    val weight: String = "",
    val warehouse: String = "",
    @SerializedName("received_date") val receivedDate: String? = null,
    val origin: String = ""
)
