/*
 * Routes a click by fragmentId. For 0 it opens the password change screen from the profile editor.
 * Otherwise it validates the residency form's construction year, and then either shows an error
 * dialog or passes the year and insurance number to the fragment's listener. The fragment argument
 * is untyped and is cast according to fragmentId, so the two must match. Validation reads the
 * field text afresh at each check rather than keeping it in a variable.
 */
package app.profile.handlers

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.lottie.ViewUtils
import app.residency.ui.FutureYearDismissListener
import app.residency.ui.InvalidYearDismissListener
import ch.jalterix.profile.profil.ChangePasswordActivity
import ch.jalterix.profile.profil.EditProfileActivity
import ch.jalterix.profile.residency.ResidencyEditFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import java.util.regex.Pattern
import org.joda.time.DateTime

/**
 * fragmentId selects both the branch and the cast: 0 expects an EditProfileActivity and any other
 * value a ResidencyEditFragment; a mismatch throws ClassCastException.
 */
class ProfileClickListener(val fragmentId: Int, val fragment : Any) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(fragmentId){

            0->{
                val activity = fragment as EditProfileActivity
                // Request code 3 identifies this launch when its result comes back to the
                // activity's onActivityResult.
                activity.startActivityForResult(
                    Intent(activity, ChangePasswordActivity::class.java),
                    3
                )
            }

            else->{
                val residencyFragment = fragment as ResidencyEditFragment
                // This runs before the listener check, so it happens even when no listener is set.
                app.ui.ViewUtils.disableClickBriefly(v)
                // With a null listener the click ends here, with no validation and no callback.
                residencyFragment.listener?.let { listener ->
                    val patternYear: Pattern = Pattern.compile("^\\d{4}$")
                    // Both patterns match exactly four digits, so any string that passes always
                    // parses with toInt; for example "99" and "20a4" fail.
                    val patternYearCheck: Pattern = Pattern.compile("^\\d{4}$")

                    // A blank year skips validation entirely and reaches the listener through the
                    // outer else branch, so the year is optional.
                    if (ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear).isBlank().not()) {
                            // A year is accepted only with four digits and not later than the current year.
                            val valid: Boolean =
                                (patternYearCheck.matcher(ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear)).matches() &&
                                        ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear).toInt() <= DateTime.now().year()
                                            .get())
                        // An invalid year leads to exactly one dialog, a format error first and
                        // otherwise a future-year error, and the listener is not called.
                        if (valid.not()) {
                            // For example "99" fails the pattern and gets the format message,
                            // while "2999" matches and so falls through to the future-year check.
                            if (patternYear.matcher(ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear)).matches().not()) {
                                (AlertDialog.Builder(
                                    residencyFragment.requireContext(),
                                    2132082698
                                ).apply {
                                    setTitle(R.string.Registration_Residency_Title)
                                    setMessage(R.string.Form_ValidationError_InvalidYearFormat)
                                    setPositiveButton(
                                        R.string.All_OkText,
                                        InvalidYearDismissListener()
                                    )
                                }.create()).showWithDisabledOutsideTouch()
                            } else if (ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear)
                                    .toInt() > DateTime.now().year().get()
                            ) {
                                (AlertDialog.Builder(
                                    residencyFragment.requireContext(),
                                    2132082698
                                ).apply {
                                    setTitle(R.string.Registration_Residency_Title)
                                    setMessage(R.string.Form_ValidationError_YearIsInFuture)
                                    setPositiveButton(
                                        R.string.All_OkText,
                                        FutureYearDismissListener()
                                    )
                                }.create()).showWithDisabledOutsideTouch()
                            }
                        } else {
                            // A valid year such as "1990" passes the raw text of both fields to
                            // the listener.
                            listener.onResidencyEdited(
                                residencyFragment,
                                ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear),
                                ViewUtils.textOf(residencyFragment.binding!!.etInsuranceNumber)
                            )
                        }
                    } else {
                        // Here the year text is blank, and the insurance number is passed on
                        // without any check.
                        listener.onResidencyEdited(
                            residencyFragment,
                            ViewUtils.textOf(residencyFragment.binding!!.etConstructionYear),
                            ViewUtils.textOf(residencyFragment.binding!!.etInsuranceNumber)
                        )
                    }
                }
            }
        }
    }
}
