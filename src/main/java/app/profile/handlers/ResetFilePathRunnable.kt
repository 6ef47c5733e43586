/*
 * RxJava action that resets the view model's claimUrl to an empty string, so CacheFileDeleter then
 * finds it blank and deletes nothing.
 */
package app.profile.handlers

import io.reactivex.rxjava3.functions.Action

class ResetFilePathRunnable(val viewModel: ProfileViewModel) : Action {
    override fun run() {
        viewModel.claimUrl = ""
    }
}
