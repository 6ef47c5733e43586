/*
 * Posted once from the manager's constructor; starts each Tracker that is not already running.
 */
package ch.dordario.apgconnect

import androidx.annotation.VisibleForTesting
import app.sdk.lifecycle.Tracker

@VisibleForTesting
internal class StartManagerAction : APGSDKManager.ManagerAction{
    override fun run(manager: Tracker) { if (!manager.isRunning()) manager.start() }
}
