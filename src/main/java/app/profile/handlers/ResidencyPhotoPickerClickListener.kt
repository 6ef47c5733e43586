/*
 * Handles the three photo options in a picker dialog: taking a camera photo, choosing an image
 * document, or deleting the current photo. A null residency means the user's own photo; otherwise
 * the action applies to a residency photo. The camera and gallery intents are started through the
 * fragment's callback. The delete requests run as coroutines wrapped in Rx Singles, deliver their
 * results on the main thread and are registered against the fragment's lifecycleEvents.
 */
package app.profile.handlers

import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.residency.Residency
import java.io.File
import java.io.IOException
import app.profile.extensions.addDisposable
import app.profile.extensions.lifecycleEvents

class ResidencyPhotoPickerClickListener(val fragment: ProfileOverviewFragment, val residency: Residency?) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, position: Int) {
        when(position) {
            0 -> {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no installed app handles image capture, the tap does nothing.
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    var file: File? = null
                    try {
                        // If the file cannot be created, the IOException is logged and no camera
                        // intent is started.
                        file = fragment.createImageFile()
                    } catch (e: IOException) {
                        timber.log.Timber.e(e)
                    }
                    if (file != null) {
                        // The authority must match a FileProvider declared with packageName +
                        // ".fileprovider". FileProvider rejects files that lie outside its
                        // configured paths.
                        val imageFileUri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", file)
                        // With EXTRA_OUTPUT, the camera app writes the full-size photo to this URI
                        // instead of returning a thumbnail.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // If callback is null, the prepared intent is dropped without any notice.
                        fragment.callback?.startCameraIntent(intent)
                    }
                }
            }
            1 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.type = "image/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                fragment.callback?.startGalleryIntent(intent)
            }
            2 -> {
                if (residency == null) {
                    // the view model is looked up before the request is built
                    fragment.viewModel
                    addDisposable(
                        rxSingle<Any> { DeleteUserPhotoAction()() }.observeOn(AndroidSchedulers.mainThread()).subscribe(DeleteUserPhotoSuccessConsumer(fragment), DeleteUserPhotoErrorConsumer(fragment)),
                        fragment.lifecycleEvents
                    )
                } else {
                    // The residency to delete from comes from viewModel.lastResidencyId, not from
                    // the residency parameter. If that id is null, nothing is deleted.
                    fragment.viewModel.lastResidencyId?.let { id ->
                        fragment.viewModel
                        // The ?: Unit gives the Single a non-null value, because an Rx Single
                        // cannot emit null.
                        addDisposable(
                            rxSingle<Any> { DeleteResidencyPhotoAction(id).invoke() ?: Unit }.observeOn(AndroidSchedulers.mainThread()).subscribe(DeleteResidencyPhotoSuccessConsumer(fragment), DeleteResidencyPhotoErrorConsumer(fragment)),
                            fragment.lifecycleEvents
                        )
                    }
                }
            }
        }
    }
}
