package com.cysafen.app.data.model

import com.google.gson.annotations.SerializedName

// ===== MODELOS DE USUARIO / AUTH =====

data class User(
    val id: Int = 0,
    val username: String = "",
    val email: String = "",
    val name: String = "",
    val verified: Boolean = true,
    @SerializedName("client_code") val clientCode: String? = null,
    val phone: String? = null,
    val country: String? = null,
    val avatar: String? = null
)
