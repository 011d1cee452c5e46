/*
 * One package's id, code, kilo weight and content text.
 */
package com.cysafen.app.data.model

data class PackageSummary(
    val id: Int = 0,
    val code: String = "",
    val kilo: Double = 0.0,
    val content: String = ""
)
