/*
 * Registration reply: success defaults to false; userId, read from user_id, may be null.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    val success: Boolean = false,
    @SerializedName("user_id") val userId: Int? = null,
    val message: String? = null
)
