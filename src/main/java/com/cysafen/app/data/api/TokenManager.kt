/*
 * Stores a session token and a user JSON string in one Preferences DataStore, each read as a
 * single snapshot and written by atomic edits.
 */
package com.cysafen.app.data.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one store per file name, so every Context passed in reaches the same data.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "cysafen_session")

object TokenManager {
    private val TOKEN_KEY = stringPreferencesKey("jwt_token")
    private val USER_KEY  = stringPreferencesKey("user_json")

    suspend fun saveToken(ctx: Context, token: String) =
        ctx.dataStore.edit { it[TOKEN_KEY] = token }

    // first() takes the current value and stops; an absent key gives null.
    suspend fun getToken(ctx: Context): String? =
        ctx.dataStore.data.map { it[TOKEN_KEY] }.first()

    suspend fun clearToken(ctx: Context) =
        ctx.dataStore.edit { it.remove(TOKEN_KEY) }

    suspend fun saveUserJson(ctx: Context, json: String) =
        ctx.dataStore.edit { it[USER_KEY] = json }

    suspend fun getUserJson(ctx: Context): String? =
        ctx.dataStore.data.map { it[USER_KEY] }.first()

    suspend fun clearUserJson(ctx: Context) =
        ctx.dataStore.edit { it.remove(USER_KEY) }

    // Removes every key in the file, not only these two.
    suspend fun clearAll(ctx: Context) {
        ctx.dataStore.edit { it.clear() }
    }
}
