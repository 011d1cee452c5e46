/*
 * Carries either a value or an error message, and because Error is typed on Nothing it fits any
 * Result<T>.
 */
package com.cysafen.app.data.repository

// ── Simple result wrapper ────────────────────────────────────────
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
}
