package app.profile.handlers

import functions.Action

/**
 * Clears claimUrl, so a later CacheFileDeleter run deletes nothing.
 */
class ResetFilePathRunnable(val viewModel: ProfileViewModel) : Action {
    override fun run() {
        viewModel.claimUrl = ""
    }
}
