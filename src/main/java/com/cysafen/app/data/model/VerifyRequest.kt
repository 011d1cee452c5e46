/*
 * Carries a user id and code; the id serializes as user_id.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class VerifyRequest(
    @SerializedName("user_id") val userId: Int,
    val code: String
)
