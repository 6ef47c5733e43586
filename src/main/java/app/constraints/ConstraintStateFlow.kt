package app.constraints

import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the [flows] and emits the first state that is not [ConstraintsState.ConstraintsMet],
 * or [ConstraintsState.ConstraintsMet] when every state is met.
 */
class ConstraintStateFlow(
  val flows: Array<Flow<ConstraintsState>>
) : Flow<ConstraintsState> {
  override suspend fun collect(
    collector: FlowCollector<ConstraintsState>
  ) {
    // States are checked in the order of flows, so when two are unmet the earlier flow's state
    // wins. combine emits only after every flow has emitted.
    combine(*flows) { states -> states.firstOrNull { it != ConstraintsState.ConstraintsMet } ?: ConstraintsState.ConstraintsMet }
        .collect(collector)
  }
}
