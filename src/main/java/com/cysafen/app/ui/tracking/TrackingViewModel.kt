/*
 * Looks up a code through the repository's track call and exposes the outcome as three LiveData
 * streams: response, loading flag and error message. Each call to track clears the previous result
 * and error and raises loading before the coroutine starts, so observers never see an old outcome
 * alongside a new request.
 */
package com.cysafen.app.ui.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysafen.app.data.model.TrackingResponse
import com.cysafen.app.data.repository.Repository
import com.cysafen.app.data.repository.Result

import kotlinx.coroutines.launch

class TrackingViewModel(private val repo: Repository) : ViewModel() {

    private val _result = MutableLiveData<TrackingResponse?>()
    private val _loading = MutableLiveData(false)
    private val _error = MutableLiveData<String?>()

    val result: LiveData<TrackingResponse?> get() = _result
    val loading: LiveData<Boolean> get() = _loading
    val error: LiveData<String?> get() = _error

    fun track(code: String) {
        _loading.value = true
        _result.value = null
        _error.value = null

        viewModelScope.launch {
            // Trimming and uppercasing makes " ab12 " and "AB12" the same query.
            when (val r = repo.track(code.trim().uppercase())) {
                is Result.Success -> _result.value = r.data
                is Result.Error   -> _error.value = r.message
            }
            // Loading is cleared only after the when has posted the success or error value, so an
            // observer hiding its spinner already sees the outcome.
            _loading.value = false
        }
    }
}
