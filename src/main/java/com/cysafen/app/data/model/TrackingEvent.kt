package com.cysafen.app.data.model

// ===== MODELOS DE PAQUETES =====

data class TrackingEvent(
    val date: String = "",
    val location: String = "",
    val status: String = "",
    val detail: String? = null
)
