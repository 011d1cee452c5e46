/*
 * Reply holding a package list; every field has a default, so no-argument construction works.
 */
package com.cysafen.app.data.model

data class PackagesResponse(
    val success: Boolean = false,
    val packages: List<Package> = emptyList(),
    val message: String? = null
)
