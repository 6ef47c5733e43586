/*
 * Displays one Residency as a card with its name, city, main label, a round picture loaded by
 * Glide behind a progress spinner, and a list of its selected attributes that can be expanded or
 * collapsed. Child views are looked up in onFinishInflate, setResidency then fills them, and all
 * clicks go through onClick to the Callback. The expanded flag is shared by setResidency and
 * onClick, so binding a new residency keeps the current expanded state. Collapsing removes
 * attribute rows through delayed posts on the container instead of hiding it.
 */
package ch.jalterix.profile.profil

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import app.profile.extensions.overlayConnectorAnimationDuration
import app.profile.extensions.toResidencyItems
import app.profile.handlers.RemoveViewRunnable
import app.ui.ViewUtils
import com.yc.weatheralarm.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.model.getDrawableCompat
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyAttributes
import com.yc.weatheralarm.util.InjectorUtils

class ResidencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set only by setResidency; onClick reads it, so a click on the edit, expand or delete
     * controls before the first setResidency throws.
     */
    private lateinit var residency: Residency
    var expanded: Boolean = false
    /**
     * These child references stay null until onFinishInflate, and every use goes through safe
     * calls.
     */
    var pictureView: ImageView? = null
    var dropdownButton: ImageButton? = null
    var attributesContainer: LinearLayout? = null
    var mainLabel: TextView? = null
    var nameView: TextView? = null
    var cityView: TextView? = null
    var progressBar: ProgressBar? = null
    var callback: Callback? = null

    fun setResidency(residency: Residency) {
        this.residency = residency
        // Rows are appended without clearing the container; setAttributesExpanded then rebuilds
        // them when expanded or starts collapsing them when not.
        populateAttributes(this.residency.attributes)
        setAttributesExpanded(expanded, this.residency.attributes)
        mainLabel?.visibility = if (residency.main) View.VISIBLE else View.GONE
        nameView?.text = residency.name
        cityView?.text = residency.cityLocation
        // A null or blank picture skips Glide entirely and shows the placeholder with the spinner
        // hidden.
        if (!residency.picture.isNullOrBlank()) {
            progressBar?.visibility = View.VISIBLE
            pictureView?.let {
                Glide.with(context)
                    .load(residency.picture)
                    .placeholder(InjectorUtils.getAppContext().getDrawableCompat(R.drawable.ic_placeholder_male))
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide still apply its own error handling to the
                        // target; the spinner is hidden in both outcomes.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            progressBar?.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            progressBar?.visibility = View.GONE
                            return false
                        }
                    })
                    .circleCrop()
                    .into(it)
            }
        } else {
            progressBar?.visibility = View.GONE
            pictureView?.setImageDrawable(InjectorUtils.getAppContext().getDrawableCompat(R.drawable.ic_placeholder_male)!!)
        }
    }

    /**
     * Only attributes marked selected get a row; rows are display-only, so clicks, focus and
     * enabled state are all off, and the selection mark is invisible but still takes its space.
     */
    fun populateAttributes(attributes: ResidencyAttributes?) {
        if (attributes == null) return
        val inflater = LayoutInflater.from(getContext())
        attributes.toResidencyItems()
            .filter { it.selected }
            .forEach {
                // attachToRoot is false so the row gets the container's layout params and is added
                // explicitly below.
                val view = inflater.inflate(R.layout.item_residency_attribute, attributesContainer, false)
                view.isClickable = false
                view.isFocusable = false
                view.isEnabled = false
                val label: TextView = view.findViewById(R.id.label)
                val icon: ImageView = view.findViewById(R.id.icon)
                val selected: ImageView = view.findViewById(R.id.selected)
                label.text = it.loadLabel(view.context)
                icon.setImageDrawable(it.loadIcon(view.context))

                selected.isInvisible = true

                attributesContainer?.addView(view)
            }
    }

    fun setAttributesExpanded(expanded: Boolean, attributes: ResidencyAttributes?) {
        // Expanding always rebuilds the rows from scratch, so repeated expands do not duplicate
        // them.
        if (expanded) {
            attributesContainer?.visibility = View.VISIBLE
            attributesContainer?.removeAllViews()
            populateAttributes(attributes)
        } else {
            // The delay shrinks as rows grow: 4 rows give 80/4 = 20 ms, 3 rows give 26 ms by
            // integer division, and one row gives 80/2 = 40 ms.
            val count = attributesContainer?.childCount ?: 0
            if (count < 1) return
            collapseAttributes(80L / (if (count == 1) 2 else count))
        }
    }

    fun collapseAttributes(timeStamp: Long) {
        val attributesCount = attributesContainer?.childCount ?: 0
        // Nothing happens unless the container is visible; with several rows, a RemoveViewRunnable
        // for the middle index (2 of 4, 1 of 3) is posted on the container after timeStamp ms.
        if (attributesContainer?.visibility == View.VISIBLE) {
            if (attributesCount > 1) {
                val middle = attributesCount / 2
                attributesContainer?.postDelayed(RemoveViewRunnable(this, middle, timeStamp), timeStamp)
            } else if (attributesCount == 1) {
                attributesContainer?.removeAllViews()
            }
        }
    }

    override fun onClick(v: View?) {
        ViewUtils.disableClickBriefly(v)
        when (v?.id) {
            // editSign is the picture view found in onFinishInflate, so tapping the picture asks
            // the callback to edit.
            R.id.editSign -> callback?.onEditResidency(residency)
            R.id.imageView_expand, R.id.dynamic_clickable_element_expand -> {
                // The arrow animation is picked from the state before the flip; the new state is
                // then applied to the rows and reported to the callback.
                if (expanded) {
                    val animation: Animation = AnimationUtils.loadAnimation(context, CoreR.anim.dropdown_close)
                    dropdownButton?.startAnimation(animation)
                } else {
                    val animation: Animation = AnimationUtils.loadAnimation(context, CoreR.anim.dropdown_open)
                    dropdownButton?.startAnimation(animation)
                }
                expanded = !expanded
                setAttributesExpanded(expanded, residency.attributes)
                callback?.onExpandedChanged(expanded)
            }
            R.id.deleteAccount -> callback?.onDeleteResidency(residency)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        pictureView = findViewById(R.id.editSign)
        pictureView?.setOnClickListener(this)
        dropdownButton = findViewById(R.id.imageView_expand)
        dropdownButton?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.dynamic_clickable_element_expand)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.deleteAccount)?.setOnClickListener(this)
        findViewById<ImageButton>(R.id.notificationView)?.setOnClickListener(this)
        // The same integer resource sets the duration on this view and on the attribute container.
        overlayConnectorAnimationDuration = resources.getInteger(CoreR.integer.profile_animation_duration)
        attributesContainer = findViewById(R.id.content)
        attributesContainer?.overlayConnectorAnimationDuration = resources.getInteger(CoreR.integer.profile_animation_duration)
        mainLabel = findViewById(R.id.mainLabelTextView)
        nameView = findViewById(R.id.nameView)
        cityView = findViewById(R.id.cityLocation)
        progressBar = findViewById(R.id.progressBar)
    }

    interface Callback {
        fun onEditResidency(residency: Residency)
        fun onDeleteResidency(residency: Residency)
        fun onExpandedChanged(expanded: Boolean)
    }

}
