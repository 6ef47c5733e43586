/*
 * Renders one livecam row: title, altitude, a time label with location subtitle, pin and new
 * markers, an activity icon and a panoramic thumbnail. bind resets the row, wires taps to
 * LivecamSelectedCallback and, for cameras passing hasValidCameraState, starts a Glide load of the
 * thumbnail into a per-bind GlideCustomTarget while the spinner shows. Cameras that fail the check
 * go through clearViewHolder, which swaps the time text for the no-shots message and shows the
 * placeholder. The adapter also calls clearViewHolder on recycle to cancel the Glide request and
 * dispose the held subscription.
 */
package com.yc.weatheralarm.fragments.map

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.LivecamAdapterItemBinding
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.fragments.detail.location.panorama.hasValidCameraState
import com.yc.weatheralarm.helpers.getTimeLabel
import com.yc.weatheralarm.helpers.isLivecamNew
import com.yc.weatheralarm.helpers.extensions.GlideExtensions
import app.ui.ViewUtils
import io.reactivex.rxjava3.disposables.Disposable
import org.joda.time.DateTime

class LivecamListViewHolder(
    val binding: LivecamAdapterItemBinding,
    val fragment: Fragment
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created anew in each bind for the current livecam; loadImage sends requests into it and
     * clearViewHolder clears it through Glide.
     */
    private var customGlideTarget: GlideCustomTarget? = null
    /**
     * Not assigned in this class; clearViewHolder disposes whatever subscription has been stored
     * here.
     */
    var disposable: Disposable? = null

    private fun changePlaceholderVisibility(
        livecamImagePlaceholder: ImageView,
        livecamImagePlaceholderFrame: ImageView,
        visibility: Int
    ) {
        livecamImagePlaceholderFrame.visibility = visibility
        livecamImagePlaceholder.visibility = visibility
    }

    private fun checkTimeAndLoadImage(data: Livecam) {
        if (!data.hasValidCameraState()) {
            emptyImageState()
        } else {
            // With no thumbnail URL nothing loads, leaving the image that bind cleared.
            data.images?.thumbnailUrl?.let { loadImage(it) }
        }

    }

    private fun emptyTimestampState(livecam: Livecam? = null) {
        // With a livecam the text becomes the no-shots string, a newline and its
        // subtitleForLocation; with null, as on recycle, only the string is shown.
        binding.livecamItemTime.text =
            binding.root.context.resources.getString(R.string.Livecam_NoAvailableShots) + if (livecam != null) {
                "\n" + livecam.subtitleForLocation
            } else ""
    }

    private fun loadImage(redirectedUrl: String) {
        // The spinner is shown first; setImage and emptyImageState are what hide it again.
        binding.livecamImageProgressBar.visibility = View.VISIBLE

        customGlideTarget?.let {
            GlideExtensions
                .getGlideRequestBuilder(
                    fragment,
                    redirectedUrl
                )
                .into(it)
        }
    }

    private fun setImagePin(isPinned: Boolean) {
        if (isPinned) binding.icLivecamPin.setImageResource(com.yc.weatheralarm.R.drawable.ic_icon_outline_pinned)
        else binding.icLivecamPin.setImageResource(com.yc.weatheralarm.R.drawable.ic_icon_outline_unpinned)
    }

    private fun setListeners(
        data: Livecam,
        callback: LivecamSelectedCallback,
        time: DateTime?
    ) {
        setPinListener(data, callback)
        setbindingListener(data, callback, time)
        setLivecamImageListener(data, callback, time)
    }

    private fun setLivecamIcon(isActive: Boolean) {
        binding.livecamIcon.setImageDrawable(
            binding.root.context.getDrawable(
                when (isActive) {
                    true -> com.yc.weatheralarm.R.drawable.ic_live_cam_pin
                    else -> com.yc.weatheralarm.R.drawable.ic_live_cam_pin_inactive
                }
            )
        )
    }

    private fun setLivecamImageListener(
        data: Livecam,
        callback: LivecamSelectedCallback,
        time: DateTime?
    ) {
        binding.livecamImage.setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            callback.onLivecamSelected(data, time)
        }
    }

    private fun setPinListener(data: Livecam, callback: LivecamSelectedCallback) =
        binding.icLivecamPin.setOnClickListener {
            ViewUtils.disableClickBriefly(it)
            if (data.pinned) {
                data.pinned = false
                binding.icLivecamPin.setImageResource(com.yc.weatheralarm.R.drawable.ic_icon_outline_unpinned)
                callback.onLivecamPinned(data, false)
            } else {
                data.pinned = true
                binding.icLivecamPin.setImageResource(com.yc.weatheralarm.R.drawable.ic_icon_outline_pinned)
                callback.onLivecamPinned(data, true)
            }
        }

    private fun setbindingListener(
        data: Livecam,
        callback: LivecamSelectedCallback,
        time: DateTime?
    ) = binding.root.setOnClickListener {
        ViewUtils.disableClickBriefly(it)
        callback.onLivecamSelected(data, time)
    }

    private fun setupPanoramaView(data: Livecam) {
        with(binding) {
            livecamImage.isScrollableOnTouch = true
            livecamImage.maxScale = 10f
            // Set on every bind from is360Camera, so a reused holder never keeps another camera's
            // setting.
            livecamImage.isEndlessScrollingEnabled = data.is360Camera
        }
    }

    // region Binding and data display

    fun bind(data: Livecam, callback: LivecamSelectedCallback) {
        // A fresh target per bind ties the next image load to this livecam.
        customGlideTarget = GlideCustomTarget(this, data)
        binding.livecamImagePlaceholder.visibility = View.GONE
        // Resource 0 drops the previous picture so stale content is not shown while the new
        // thumbnail loads.
        binding.livecamImage.setImageResource(0)
        setImagePin(data.pinned)
        showNewLabel(data.isLivecamNew())
        setListeners(
            data,
            callback,
            DateTime(data.shotTimestamp)
        )
        // Joins the two parts of getTimeLabel with a space, then a newline and the location
        // subtitle; for invalid cameras clearViewHolder below overwrites this text.
        binding.livecamItemTime.text = "${
            data.getTimeLabel(
                binding.root.context,
                data.timeZone
            ).first
        } ${
            data.getTimeLabel(
                binding.root.context,
                data.timeZone
            ).second
        }\n${data.subtitleForLocation}"

        if (data.hasValidCameraState()) {
            // The pin icon is active only when the camera is not older than 3 hours.
            setLivecamIcon(!data.isOlderThan3Hours)
            checkTimeAndLoadImage(data)
        } else clearViewHolder(data)

        setupPanoramaView(data)

        binding.livecamItemTitle.text = data.title
        binding.livecamItemAltitude.text = data.getAltitudeLabelValue(false)
    }

    fun clearViewHolder(livecam: Livecam? = null) {
        // Cancels any pending Glide load into the target so a late result cannot land in a reused
        // row.
        if (customGlideTarget != null) Glide.with(fragment)
            .clear(customGlideTarget)

        disposable?.dispose()

        emptyTimestampState(livecam)
        emptyImageState()
        setLivecamIcon(false)
    }

    fun emptyImageState() {
        // Hides image and spinner and shows both placeholder views; used for invalid cameras and
        // on clear.
        binding.livecamImage.visibility = View.GONE
        binding.livecamImageProgressBar.visibility = View.GONE

        changePlaceholderVisibility(
            binding.livecamImagePlaceholder,
            binding.livecamImagePlaceholderFrame,
            View.VISIBLE
        )
    }

    fun setImage(bitmap: Bitmap, livecam: Livecam) {
        binding.livecamImage.setPanoramaFromBitmap(bitmap)
        changePlaceholderVisibility(
            binding.livecamImagePlaceholder,
            binding.livecamImagePlaceholderFrame,
            View.GONE
        )
        binding.livecamImage.visibility = View.VISIBLE
        binding.livecamImageProgressBar.visibility = View.GONE
        // Applied after the bitmap is set, converting imageAlignment to Float for the view's
        // offset percentage.
        binding.livecamImage.setOffsetPercentage(livecam.imageAlignment.toFloat())
    }
    // endregion

    fun showNewLabel(shouldShow: Boolean) {
        // Toggles the panoramaNewLabel view inside the included newLabel layout.
        if (shouldShow) binding.newLabel.panoramaNewLabel.visibility =
            View.VISIBLE
        else binding.newLabel.panoramaNewLabel.visibility =
            View.GONE
    }
}
