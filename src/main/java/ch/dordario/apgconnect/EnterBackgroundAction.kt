/*
 * On background entry, calls release() on every registered Tracker.
 */
package ch.dordario.apgconnect

import androidx.annotation.VisibleForTesting
import app.sdk.lifecycle.Tracker

@VisibleForTesting
internal class EnterBackgroundAction : APGSDKManager.ManagerAction {
    override fun run(manager: Tracker) {manager.release()}
}
