/*
 * Resend request for userId; method defaults to "email" when not given.
 */
package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

data class ResendRequest(
    @SerializedName("user_id") val userId: Int,
    val method: String = "email"
)
