/*
 * Login reply parsed by Gson; every field has a default, so JSON keys left out keep those values.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val success: Boolean = false,
    val token: String? = null,
    val cookies: String? = null,
    val user: User? = null,
    val message: String? = null,
    @SerializedName("requires_verify") val requiresVerify: Boolean = false
)
