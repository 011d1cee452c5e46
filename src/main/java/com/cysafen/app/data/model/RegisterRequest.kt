package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys carry user_ and cysafen_ prefixes, so renaming a Kotlin property leaves its JSON
 * key unchanged.
 */
data class RegisterRequest(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("user_email")
    val email: String,
    @SerializedName("user_login")
    val username: String,
    @SerializedName("user_password")
    val password: String,
    @SerializedName("cysafen_country")
    val country: String,
    @SerializedName("cysafen_phone")
    val phone: String,
    @SerializedName("cysafen_dni")
    val dni: String,
    @SerializedName("cysafen_address")
    val address: String
)
