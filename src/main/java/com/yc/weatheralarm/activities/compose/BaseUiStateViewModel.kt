/*
 * Holds the Loading, Success and Error state of a compose screen. Subclasses call `loadData` with
 * a guard and a suspend loader. The loader publishes its result through `updateCurrentState`, and
 * any exception it throws is turned into Error by the shared handler.
 * `changeInternetConnectionState` reloads only when the connection is regained.
 */
package com.yc.weatheralarm.activities.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model of a [BasicComposeActivity] screen. Starts in Loading; subclasses publish Success or
 * Error through [updateCurrentState].
 */
abstract class BaseUiStateViewModel<T> : ViewModel() {

    protected val _uiState = MutableStateFlow<UiState<T>>(UiState.Loading)
    /**
     * Collectors get a read-only view, and only subclasses write through `_uiState`.
     */
    val uiState: StateFlow<UiState<T>> = _uiState

    /**
     * Starting as true means a first report of "connected" does not trigger a reload.
     */
    private var isConnected = true

    protected fun updateCurrentState(newState: UiState<T>) {
        _uiState.value = newState
    }

    /**
     * Any exception of a load becomes an Error state; the message falls back to a fixed text.
     */
    protected fun getErrorHandler() = CoroutineExceptionHandler { _, exception ->
        updateCurrentState(UiState.Error(exception.message ?: "An error occurred"))
        // The handler sees only exceptions that escape the launched coroutine.
        exception.printStackTrace()
    }

    /**
     * Runs [load] when [canLoad] holds, showing Loading first when [startWithLoading] is set;
     * otherwise the state becomes an Error.
     */
    protected fun loadData(startWithLoading: Boolean, canLoad: () -> Boolean, load: suspend () -> Unit) {
        viewModelScope.launch(getErrorHandler()) {
            // A failed guard publishes Error("Invalid id") and skips the load.
            if (!canLoad()) {
                updateCurrentState(UiState.Error("Invalid id"))
                return@launch
            }
            // With false, the current state, for example a previous Success, stays on screen while
            // the load runs.
            if (startWithLoading) {
                updateCurrentState(UiState.Loading)
            }
            load()
        }
    }

    /**
     * Remembers the connection state and runs [reload] when the connection comes back.
     */
    fun changeInternetConnectionState(isConnected: Boolean, reload: () -> Unit) {
        val wasConnected = this.isConnected
        this.isConnected = isConnected
        // Only a change from false to true reloads. Example: the calls true, false, true reload
        // once, on the third call.
        if (isConnected && !wasConnected) {
            reload()
        }
    }
}
