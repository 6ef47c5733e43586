/*
 * Debounces zip lookups. Each launch cancels the view model's pending search job, waits 250 ms,
 * then posts the zips fetched for the key, so only the last of several quick calls posts a result.
 */
package app.profile.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileRefreshCoroutine(
    private val repository: LocationZipSearchViewModel,
    private val key: String
) {
    fun launch(scope: CoroutineScope) {
        repository.searchJob?.cancel()
        repository.searchJob = scope.launch {
            delay(250)
            repository.zipResults.postValue(repository.fetchZips(key))
        }
    }
}
