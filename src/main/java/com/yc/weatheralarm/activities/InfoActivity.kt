/*
 * Hosts the Info screen, built in Compose as a themed scaffold with a toolbar and a full-size
 * surface, where each entry either starts another activity, shows a rate dialog, opens an in-app
 * web view, or loads a URL through UrlUtil. The FAQ, tips, changelog, terms and privacy handlers
 * first log an analytics event tagged with this screen's name and then navigate. Launching with
 * the deep-link extra set first starts the emergency numbers screen, and every resume records the
 * screen name.
 */
package com.yc.weatheralarm.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.compose.infoactivity.InfoActivityCompose
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R

class InfoActivity: BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra defaults to false when absent; when true, the emergency numbers activity is
        // started on top while this activity still builds its own content below, so it stays
        // underneath that screen.
        if (intent.getBooleanExtra("bundle_deep_link_emergency_number_page", false)) {
            // This local shadows the activity's own intent property inside the if block only.
            val intent = Intent(this, EmergencyNumbersActivity::class.java)
            startActivity(intent)
        }

        setContent {
            JalterixTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(R.color.backgroundPrimary)) {
                            // The toolbar icon calls the superclass back handling directly.
                            ToolbarCompose(title = stringResource(R.string.Info_View_Title), iconOnClick = { super.onBackPressed() })
                        }
                    }
                ) { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        color = colorResource(R.color.backgroundPrimary)
                    ) {
                        // Inside these lambdas this refers to the activity, because none of the
                        // enclosing content lambdas up to setContent has a receiver.
                        InfoActivityCompose(
                            faqOnClick = ::faqOnClick,
                            thresholdsOnClick = { startActivity(Intent(this, ThresholdsActivity::class.java)) },
                            emergencyNumbersOnClick = { startActivity(Intent(this, EmergencyNumbersActivity::class.java)) },
                            appRateOnClick = { handleGooglePlayRateDialog(true) },
                            tipsAndTrickClick = ::tipsAndTrickOnClick,
                            changelogOnClick = ::changelogOnClick,
                            impressumOnClick = { startActivity(Intent(this, LegalActivity::class.java)) },
                            termsOnClick = ::termsOnClick,
                            privacyOnClick = ::privacyOnClick,
                            facebookOnClick = { invokeWebView("Facebook", getString(R.string.Info_Facebook_Url)) },
                            xOnClick = { invokeWebView("Twitter", getString(R.string.Info_Twitter_Url)) },
                            instagramOnClick = { invokeWebView("Instagram", getString(R.string.Info_Instagram_Url)) }
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from any of the screens started here logs the
        // screen name again.
        trackFirebaseScreenName(this, "info_navigation")
    }

    private fun faqOnClick() {
        val bundle = Bundle()
        // Every handler puts this same key and value in its bundle, so each event is tied to this
        // screen.
        bundle.putString("app.linkpagename", "info_navigation")
        trackFirebaseEvent("faq_page_open", bundle)

        // Title and URL both come from string resources, so they can differ per locale.
        invokeWebView(getString(R.string.Info_FAQ_Title), getString(R.string.Info_FAQ_Url))
    }

    private fun tipsAndTrickOnClick() {
        val bundle = Bundle()
        bundle.putString("app.linkpagename", "info_navigation")
        trackFirebaseEvent("tips_tricks_page_open", bundle)

        invokeWebView(getString(R.string.Info_TipsTricks_Title), getString(R.string.Info_TipsTricks_Url))
    }

    private fun changelogOnClick() {
        val bundle = Bundle()
        bundle.putString("app.linkpagename", "info_navigation")
        trackFirebaseEvent("changelog_page_open", bundle)

        // Unlike FAQ and tips, the changelog, terms and privacy links use UrlUtil with URLs read
        // from WeatherAlarmApplication instead of string resources.
        UrlUtil.loadUrl(this, WeatherAlarmApplication.changelogUrl)
    }

    private fun termsOnClick() {
        val bundle = Bundle()
        bundle.putString("app.linkpagename", "info_navigation")
        trackFirebaseEvent("terms_page_open", bundle)

        UrlUtil.loadUrl(this, WeatherAlarmApplication.termsUrl)
    }

    private fun privacyOnClick() {
        val bundle = Bundle()
        bundle.putString("app.linkpagename", "info_navigation")
        trackFirebaseEvent("privacy_page_open", bundle)

        UrlUtil.loadUrl(this, WeatherAlarmApplication.privacyUrl)
    }

}
