package com.cysafen.app.data.model

/**
 * Credentials sent to auth/login; the JSON keys match the property names.
 */
data class LoginRequest(
    val username: String,
    val password: String
)
