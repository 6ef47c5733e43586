/*
 * On a permission change, calls pause() on every registered Tracker.
 */
package ch.dordario.apgconnect

import androidx.annotation.VisibleForTesting
import app.sdk.lifecycle.Tracker

@VisibleForTesting
internal class PermissionChangedAction : APGSDKManager.ManagerAction{
    override fun run(manager: Tracker) { manager.pause() }
}
