/*
 * RxJava action that deletes the file at the given path when run.
 */
package app.profile.handlers

import java.io.File
import io.reactivex.rxjava3.functions.Action

class DeleteFileRunnable(private val filename: String) : Action {
    override fun run() {
        File(filename).delete()
    }
}
