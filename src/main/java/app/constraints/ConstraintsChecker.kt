/*
 * Decides whether a work spec may run by asking each controller in a fixed list, built from the
 * given trackers, whether it constrains the spec. The same list is used by trackConstraints for
 * ongoing tracking.
 */
package app.constraints

import androidx.work.Logger
import app.controllers.BatteryChargingController
import app.controllers.BatteryNotLowController
import app.controllers.ConstraintController
import app.controllers.ConstraintControllerGroup
import app.controllers.NetworkConnectedController
import app.controllers.NetworkNotRoamingController
import app.controllers.NetworkUnmeteredController
import app.controllers.StorageNotLowController
import app.model.WorkSpec
import app.trackers.Trackers

public class ConstraintsChecker(trackers: Trackers) {
  /**
   * There are seven controllers, and four of them read trackers.network. The list order sets the
   * order of class names in the message below.
   */
  val controllers = listOf<ConstraintController<*>>(
      BatteryChargingController(trackers.batteryCharging),
      BatteryNotLowController(trackers.batteryNotLow),
      StorageNotLowController(trackers.storageNotLow),
      NetworkConnectedController(trackers.network),
      NetworkUnmeteredController(trackers.network),
      NetworkNotRoamingController(trackers.network),
      ConstraintControllerGroup(trackers.network)
  )

  public fun allConstraintsMet(workSpec: WorkSpec): Boolean {
    // A controller is unsatisfied when the spec has its constraint and the tracked system state does not meet it
    val unsatisfiedControllers = controllers
        .filter { it.isConstrained(workSpec) }
    // Any one matching controller makes the result false. For example, if only the battery and
    // storage controllers match, the message names those two classes, separated by commas.
    if (unsatisfiedControllers.isNotEmpty()) {
      Logger.get().a(
          TAG,
          "Work ${workSpec.id} constrained by ${unsatisfiedControllers.joinToString { it::class.java.simpleName }}"
      )
      return false
    }
    // Reached only when the filter matched no controller.
    return true
  }
}
