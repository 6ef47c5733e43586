package app.constraints

import androidx.work.Logger
import app.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * Tracks the constraints of [spec] on [dispatcher] and passes every change of the combined
 * state to [listener]. Cancelling the returned job stops the tracking.
 */
fun ConstraintsChecker.trackConstraints(
  spec: WorkSpec,
  dispatcher: CoroutineDispatcher,
  listener: ConstraintsCallback
): Job = SupervisorJob().also { job ->
  CoroutineScope(dispatcher + job).launch {
    // Only controllers whose constraint the spec has are tracked. distinctUntilChanged keeps the
    // listener from receiving the same combined state twice in a row.
    controllers
        .filter { it.hasConstraint(spec) }
        .map { it.track() }
        .combineStates()
        .distinctUntilChanged()
        .collect { state ->
          listener.onConstraintsChanged(spec, state)
        }
  }
}

/**
 * ConstraintStateFlow takes an Array for the vararg combine, so the list is copied into one.
 */
private fun Iterable<Flow<ConstraintsState>>.combineStates(): Flow<ConstraintsState> =
  ConstraintStateFlow(toList().toTypedArray())
