/*
 * RxJava action that deletes the file at the view model's claimUrl path, doing nothing when that
 * path is blank.
 */
package app.profile.handlers

import java.io.File
import io.reactivex.rxjava3.functions.Action

class CacheFileDeleter(val viewModel : ProfileViewModel) : Action {
    override fun run() {
        val claimFile: File? =
            if (viewModel.claimUrl.isNotBlank()) File(viewModel.claimUrl) else null
        claimFile?.delete()
    }
}
