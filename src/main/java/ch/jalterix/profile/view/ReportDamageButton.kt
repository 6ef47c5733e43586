/*
 * Picks one of two damage-button layouts from an XML attribute and tracks the residencies it
 * applies to. init inflates the chosen layout once. updateResidencyList then sets visibility from
 * the residency's sponsor and claim reports and stores the list. setProfileButtonVisibility lets
 * callers show or hide the button directly.
 */
package ch.jalterix.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.sponsor.model.KGSponsor
import java.util.ArrayList

class ReportDamageButton  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
): LinearLayout(context, attrs, 0){

    var layoutTest: Int = 0

    var residencyList: List<Residency> = listOf()


    init {
        // A non-zero integer at index 0 of this styleable selects update_damage_button, and 0 or
        // an absent value selects full_damage_button.
        context.obtainStyledAttributes(attrs, com.yc.weatheralarm.R.styleable.ReportDamageButton, 0, 0).run {
            try {
                if (getInteger(0, 0) != 0) {
                    LayoutInflater.from(context).inflate(R.layout.update_damage_button, this@ReportDamageButton)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.full_damage_button, this@ReportDamageButton)
                }
            } finally {
                // Recycling in finally releases the TypedArray even if inflation throws.
                recycle()
            }
        }
    }

    fun updateResidencyList(residency: Residency?, residencyList: MutableList<Residency>, claimReports:ArrayList<*>) {
        // With no residency, the list is stored as given and visibility is left unchanged.
        if(residency == null){
            this.residencyList = residencyList
            return
        }
        // Only KGSponsor residencies change anything, and any other sponsor leaves both the list
        // and visibility untouched.
        if(residency.getResidencySponsorValue() is KGSponsor ) {
            when(claimReports.isNotEmpty()){
                true ->{
                    this.visibility = VISIBLE
                    // This adds to the caller's own list with no duplicate check, so passing the
                    // same residency twice stores it twice.
                    residencyList.add(residency)
                    this.residencyList = residencyList
                }
                // With no claim reports the button is hidden and the stored list is not updated.
                false -> this.visibility  = GONE
            }
        }
    }

    fun setProfileButtonVisibility(visible:Boolean){
        when(visible){
            true -> this.visibility = VISIBLE
            false -> this.visibility = GONE
        }
    }
}
