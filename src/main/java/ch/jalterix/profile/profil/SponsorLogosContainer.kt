/*
 * Shows up to three sponsor logos in fixed image slots and forwards a tap on a logo to the
 * listener set through setLogosCallback. showSponsors copies the given list into its own store,
 * then binds sponsors to slots by index and hides the unused slots, or hides the whole container
 * when the list is empty. bindSponsorLogo stores each sponsor in its view's tag, so the click
 * handler reads the sponsor back from the tapped view. Taps made before a listener is set are
 * dropped.
 */
package ch.jalterix.profile.profil

import com.yc.weatheralarm.R
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.sponsor.model.ISponsor
import app.ui.ViewClickHelper

class SponsorLogosContainer
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface LogoClickListener {
        fun onLogoClick(sponsor: ISponsor)
    }

    private var logoClickListener: LogoClickListener? = null
    private val sponsors: ArrayList<ISponsor> = ArrayList()

    fun setLogosCallback(callback: LogoClickListener) {
        logoClickListener = callback
    }

    private fun bindSponsorLogo(logoImageView: ImageView, sponsor: ISponsor) {
        visibility = VISIBLE
        logoImageView.visibility = VISIBLE
        logoImageView.setImageResource(sponsor.imageRes)
        logoImageView.tag = sponsor
        // The handler reads the tag at click time rather than capturing sponsor, so it picks up
        // whatever sponsor was bound to that slot last.
        ViewClickHelper.setOnViewClick(logoImageView) { clickedView ->
            logoClickListener?.onLogoClick(clickedView.tag as ISponsor)
        }
        invalidate()
    }

    fun showSponsors(sposorsData: List<ISponsor>) {
        sponsors.clear()
        sponsors.addAll(sposorsData)
        val sponsorsCount = sponsors.size
        val logo1 = findViewById<ImageView?>(R.id.logoImageView1)
        val logo2 = findViewById<ImageView?>(R.id.logoImageView2)
        val logo3 = findViewById<ImageView?>(R.id.logoImageView3)
        // An empty list hides the whole container; a later call with sponsors makes it visible
        // again through bindSponsorLogo.
        if (sponsorsCount <= 0) {
            visibility = GONE
            return
        }
        if (sponsorsCount == 1) {
            // The !! requires the inflated layout to contain the slot ids. For example, two
            // sponsors fill slots 1 and 2 and hide slot 3.
            bindSponsorLogo(logo1!!, sponsors[0])
            logo2?.visibility = GONE
            logo3?.visibility = GONE
        }
        if (sponsorsCount == 2) {
            bindSponsorLogo(logo1!!, sponsors[0])
            bindSponsorLogo(logo2!!, sponsors[1])
            logo3?.visibility = GONE
        }
        if (sponsorsCount == 3) {
            bindSponsorLogo(logo1!!, sponsors[0])
            bindSponsorLogo(logo2!!, sponsors[1])
            bindSponsorLogo(logo3!!, sponsors[2])
        }
    }
}
