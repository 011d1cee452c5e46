package com.cysafen.app.data.repository

import com.cysafen.app.data.model.User

/**
 * In-memory session. The user object persists for the lifetime of the app
 * process.
 */
object Session {
    var user: User? = null
    /**
     * Read from user each time, so it always agrees with it.
     */
    val isLoggedIn: Boolean get() = user != null
    fun clear() { user = null }
}
