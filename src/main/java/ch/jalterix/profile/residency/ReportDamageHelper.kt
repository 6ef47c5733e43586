/*
 * Routes a report-damage request by login state and by how many residencies the user has. A
 * logged-out user gets a yes/no alert, and so does a logged-in user with no residencies; Yes is
 * handled by OpenResidencyClickListener and No dismisses the alert. With one residency, the helper
 * logs an analytics event and opens that residency's claim URL in a browser tab. With two or more,
 * it opens a picker dialog fragment and stores the list in lastResidencyList.
 */
package ch.jalterix.profile.residency

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.helpers.ChromeTabsHelper
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.InjectorUtils

import app.residency.ui.DismissDialogClickListener
import app.residency.ui.OpenResidencyClickListener
import app.residency.ui.ResidencyListDialogFragment
import app.ui.StringUtils

internal object ReportDamageHelper {

    /**
     * Written only in the multiple-residency branch and replaced on each such call; it lives on
     * the singleton object, not on the activity passed in.
     */
    private var lastResidencyList: List<Residency>? = null

    fun showReportDamageDialog(context: FragmentActivity, residencyList: List<Residency>) {

        // Login is checked first, so a logged-out user never reaches the residency-count branches,
        // even with a non-empty list.
        if (InjectorUtils.getSessionHolder().isUserLoggedIn) {

            when {

                // no residencies
                residencyList.isEmpty() -> {

                    AlertDialog.Builder(context, R.style.AlertDialogTheme).create().apply {
                        setMessage(context.getString(R.string.Report_Damage_Button_No_Residencies_Message))
                        setButton(DialogInterface.BUTTON_NEGATIVE,
                                context.getString(R.string.General_No),
                                DismissDialogClickListener(this))
                        setButton(DialogInterface.BUTTON_POSITIVE,
                                context.getString(R.string.General_Yes),
                                OpenResidencyClickListener(context))
                        showWithDisabledOutsideTouch()
                    }
                }

                // single residency
                residencyList.size == 1 -> {

                    // With size exactly 1 the first element always exists, so the safe call only
                    // unwraps it; inside run, this is the residency.
                    residencyList.firstOrNull()?.run {

                        val canton = this.getCanton()

                        // Inside apply, this switches to the Bundle, so the bundle itself is
                        // passed to trackFirebaseEvent, carrying the page name and the residency's
                        // canton.
                        Bundle().apply {
                            putString("app.linkpagename", "account")
                            putString("canton", canton)
                            FirebaseAnalyticsHelper.trackFirebaseEvent(
                                    "insurance_claim", this)
                        }

                        // The analytics event is sent even when the claim URL is blank or null; in
                        // that case no tab is opened.
                        if (!StringUtils.isBlankOrNull(getResidencyInsuranceClaimUrl())) {
                            ChromeTabsHelper.openUrl(context, getResidencyInsuranceClaimUrl())
                        }
                    }
                }

                // multiple residencies
                else -> {
                    lastResidencyList = residencyList

                    // The fragment gets the full list, and the tag registers it with the
                    // activity's fragment manager.
                    ResidencyListDialogFragment(residencyList).also {
                        it.show(context.supportFragmentManager, "reportDamageDialog")
                    }
                }
            }

        } else {

            AlertDialog.Builder(context, R.style.AlertDialogTheme).create().apply {
                setMessage(context.getString(R.string.Report_Damage_Button_Logged_Out_Message))
                setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        context.getString(R.string.General_No),
                        DismissDialogClickListener(this)
                )
                setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        context.getString(R.string.General_Yes),
                        OpenResidencyClickListener(context)
                )
                showWithDisabledOutsideTouch()
            }
        }
    }
}
