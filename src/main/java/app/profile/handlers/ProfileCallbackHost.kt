/*
 * Lets the overview ask its host to launch a ready-built camera or gallery intent.
 */
package app.profile.handlers

import android.content.Intent

/** The host of the profile overview, which starts the photo pickers for it. */
interface ProfileCallbackHost {
    fun startCameraIntent(cameraIntent: Intent)

    fun startGalleryIntent(galleryIntent: Intent)
}
