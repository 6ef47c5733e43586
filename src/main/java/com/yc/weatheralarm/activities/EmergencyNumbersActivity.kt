/*
 * Shows the list of emergency numbers as a Compose screen inside a themed scaffold, with a toolbar
 * whose icon goes back. Picking a number opens a confirmation dialog, and the phone dialer is
 * opened with that number only if the user confirms. Each time the screen resumes, its screen name
 * is sent to tracking.
 */
package com.yc.weatheralarm.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.compose.emergencynumbersactivity.EmergencyNumbersActivityCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.ActivityEmergencyNumbersBinding
import com.yc.weatheralarm.helpers.EmergencyNumbersAdapter
import com.yc.weatheralarm.showWithDisabledOutsideTouch

class EmergencyNumbersActivity : BasicActivity(), EmergencyNumbersAdapter.EmergencyNumbersListener {

    private lateinit var binding: ActivityEmergencyNumbersBinding

    /**
     * ACTION_DIAL opens the dialer with the number already filled in but does not place the call,
     * so the user still has to press call; for example, 112 becomes the URI "tel:112".
     */
    private fun dialNumber(number: Int) {
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:${number}")
        startActivity(dialIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEmergencyNumbersBinding.inflate(layoutInflater)

        setContent {
            JalterixTheme {

                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)){
                            // The icon calls the base class's back handling directly through
                            // super, so it closes the screen the same way the system back button
                            // does.
                            ToolbarCompose(
                                title = stringResource(id = R.string.Info_EmergencyNumbers_Title),
                                iconOnClick = {
                                    super.onBackPressed()
                                }
                            )
                        }
                    }
                ) { innerPadding ->
                    Surface(color = colorResource(id = R.color.backgroundPrimary), modifier = Modifier.padding(innerPadding)) {
                        // Taps in the Compose list go to the same onNumberSelected handler that
                        // the adapter listener interface requires, so both paths show the same
                        // dialog.
                        EmergencyNumbersActivityCompose { onNumberSelected(it) }
                    }
                }

            }
        }
    }


    /**
     * The number is passed as a format argument into the dialog message; dialing happens only in
     * the positive button callback, and cancel just dismisses the dialog without further action.
     */
    override fun onNumberSelected(number: Int) {
        // alert dialog theme style resource
        val alertBuilder = AlertDialog.Builder(this, 2132082698)
        alertBuilder.setTitle(getString(R.string.Emergency_Dialog_Title))
        alertBuilder.setMessage(getString(R.string.Emergency_Dialog_Message, number))
        alertBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
            dialNumber(number)
        }

        alertBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        alertBuilder.create().showWithDisabledOutsideTouch()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen from the dialer records the
        // screen view again.
        trackFirebaseScreenName(this, "info_emergency_numbers")
    }

}
