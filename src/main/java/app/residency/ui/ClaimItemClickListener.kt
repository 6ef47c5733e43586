/*
 * Handles a tap on a claim row by looking up the matching residency in the hosting dialog,
 * dismissing the dialog, logging an "insurance_claim" event with the residency's canton, and then
 * passing the residency's claim URL to ChromeTabsHelper.openUrl when it is not blank.
 */
package app.residency.ui

import android.os.Bundle
import android.view.View
import app.ui.StringUtils
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.helpers.ChromeTabsHelper

internal class ClaimItemClickListener(val adapter: ClaimItemsAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = adapter.callback
        // Row 0 is the header, so adapter position 1 maps to residency index 0.
        val index = position - 1
        val residencies = dialog.residencies
        // Taps on rows past the end of the residency list do nothing.
        if (residencies.size > index) {
            val residency = residencies[index]
            dialog.dismiss()

            val bundle = Bundle()
            bundle.putString("app.linkpagename", "account")
            bundle.putString("canton", residency.getCanton())
            FirebaseAnalyticsHelper.trackFirebaseEvent("insurance_claim", bundle)

            if (!StringUtils.isBlankOrNull(residency.getResidencyInsuranceClaimUrl())) {
                ChromeTabsHelper.openUrl(dialog.requireContext(), residency.getResidencyInsuranceClaimUrl()!!)
            }
        }
    }
}
