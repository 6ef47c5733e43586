/*
 * On foreground entry, calls stop() on every registered Tracker.
 */
package ch.dordario.apgconnect

import androidx.annotation.VisibleForTesting
import app.sdk.lifecycle.Tracker

@VisibleForTesting
internal class EnterForegroundAction : APGSDKManager.ManagerAction {
    override fun run(manager: Tracker) {manager.stop()}
}
