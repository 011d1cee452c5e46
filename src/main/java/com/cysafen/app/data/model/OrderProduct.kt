/*
 * One order line; weight and value are optional free-text strings.
 */
package com.cysafen.app.data.model

data class OrderProduct(
    val name: String,
    val quantity: Int,
    val weight: String? = null,
    val value: String? = null
)
