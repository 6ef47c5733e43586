/*
 * Creates a new image file through the fragment, copies the content behind the Uri into it with
 * HttpUtil.copyFile, and returns that call's Boolean result.
 */
package app.profile.handlers

import android.net.Uri
import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.api.HttpUtil
import java.io.IOException
import java.util.concurrent.Callable

class CopyUriTask(
    val fragment: ProfileOverviewFragment,
    val uri: Uri
) : Callable<Boolean> {
    @Throws(IOException::class)
    override fun call(): Boolean {
        val application = fragment.requireContext()
        val selectedFileUri = uri
        val photoFile = fragment.createImageFile()
        // The !! throws a NullPointerException when createImageFile returns null, before any copy
        // starts.
        return HttpUtil.copyFile(application, selectedFileUri, photoFile!!.absolutePath)
    }
}
