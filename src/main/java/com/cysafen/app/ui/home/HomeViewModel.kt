/*
 * Keeps the home screen's user. It is seeded from Session when the view model is created and
 * refreshed by loadUser through repo.me(). A success updates both Session and the LiveData. An
 * error re-posts the cached session user if there is one and otherwise leaves the value as it was.
 */
package com.cysafen.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysafen.app.data.model.User
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import com.cysafen.app.data.repository.Session
import kotlinx.coroutines.launch

class HomeViewModel(private val repo: Repository) : ViewModel() {

    private val _user = MutableLiveData<User?>()
    val user: LiveData<User?> = _user

    init { _user.value = Session.user }

    fun loadUser() {
        viewModelScope.launch {
            when (val r = repo.me()) {
                is Result.Success -> { Session.user = r.data; _user.value = r.data }
                is Result.Error -> if (Session.user != null) _user.value = Session.user
            }
        }
    }
}
