/*
 * Loads the package list from the repository and exposes it, together with loading and error
 * state, as LiveData for the UI to observe. load marks loading and clears the previous error, then
 * fetches in viewModelScope and publishes either the packages or the error message.
 */
package com.cysafen.app.ui.packages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysafen.app.data.model.Package
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result
import kotlinx.coroutines.launch

class PackagesViewModel(private val repo: Repository) : ViewModel() {
    private val _packages = MutableLiveData<List<Package>>()
    private val _loading = MutableLiveData(false)
    private val _error = MutableLiveData<String?>()
    val packages: LiveData<List<Package>> = _packages
    val loading: LiveData<Boolean> = _loading
    val error: LiveData<String?> = _error

    fun load() {
        _loading.value = true; _error.value = null
        viewModelScope.launch {
            // On error the last package list is kept.
            when (val r = repo.packages()) {
                is Result.Success -> _packages.value = r.data.packages
                is Result.Error   -> _error.value = r.message
            }
            // Runs after either branch, so loading ends on both success and error.
            _loading.value = false
        }
    }
}
