package app.profile.intro

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.intro.ProfileIntroActivity
import ch.jalterix.profile.registration.RegistrationActivity
import com.yc.weatheralarm.R
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yc.weatheralarm.view.TileOrLoginClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.ViewClickHelper

/**
 * A click listener for displaying a bottom sheet with sign-up and login options.
 *
 * The bottom sheet is shown expanded. Its sign-up button dismisses the sheet and opens
 * [RegistrationActivity], its login button is handled by [TileOrLoginClickListener] and
 * its dismiss text view closes the sheet.
 *
 * @param activity The [ProfileIntroActivity] where this listener is attached.
 */
internal class ShowBottomSheetClickListener(
    private val activity: ProfileIntroActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Uses the theme's bottomSheetDialogTheme if it resolves, otherwise falls back to the
        // Design light bottom sheet style.
        val theme = run {
            val value = TypedValue()
            val resolvedAttribute = activity.theme.resolveAttribute(MaterialR.attr.bottomSheetDialogTheme, value, true)
            if (resolvedAttribute) value.resourceId else MaterialR.style.Theme_Design_Light_BottomSheetDialog
        }
        val bottomSheetDialog = BottomSheetDialog(activity, theme).apply {
            // Starts expanded so all options show without a drag.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_login_options)

        // Each view is looked up nullably; if the layout lacks it, that action is silently
        // skipped.
        bottomSheetDialog.findViewById<AppCompatButton>(R.id.bt_signup)?.let { button ->
            ViewClickHelper.setClickAction(button) {
                // A still-active job means a launch is already under way, so repeat taps are
                // ignored.
                if (activity.disposable?.isActive != true)
                    activity.disposable = activity.lifecycleScope.launch {
                        bottomSheetDialog.dismiss()
                        // Request code 6 identifies the registration result in the activity's
                        // result handling.
                        activity.startActivityForResult(
                            Intent(
                                activity,
                                RegistrationActivity::class.java
                            ), 6
                        )
                        // Keeps the job active for 300 ms after the launch, blocking quick double
                        // taps.
                        delay(300)
                    }
            }
        }
        bottomSheetDialog.findViewById<AppCompatButton>(R.id.bt_login)
            ?.setOnClickListener(TileOrLoginClickListener(bottomSheetDialog, activity, 1))

        bottomSheetDialog.findViewById<TextView>(R.id.tv_dismiss)?.setOnClickListener(
            DismissSheetClickListener(
                bottomSheetDialog
            )
        )
        bottomSheetDialog.show()
    }
}
