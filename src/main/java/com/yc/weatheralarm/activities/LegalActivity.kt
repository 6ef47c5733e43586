/*
 * Shows the legal and imprint page as a Compose screen inside a themed scaffold with a back
 * toolbar. Every partner or site tap in ImprintScreen is routed to invokeWebView with a title and
 * URL. Three partner taps also send a sponsor event through trackAnalytic. The contact action
 * builds a mail intent that carries the push token. onResume records the screen name each time the
 * page returns to the foreground.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.activity.compose.setContent
import com.yc.weatheralarm.activities.compose.common.ToolbarCompose
import com.yc.weatheralarm.activities.compose.legalactivity.ImprintScreen
import com.yc.weatheralarm.activities.ui.theme.JalterixTheme
import com.yc.weatheralarm.common.AppVersionCodes
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.PushTokenHelper
import com.yc.weatheralarm.model.trackEvent
import timber.log.Timber

class LegalActivity : BasicActivity() {

    /**
     * Every parameter defaults to an empty string, so the preview can render the screen with no
     * arguments. Taps on the site and company logo then open web views with empty titles and URLs.
     */
    @Composable
    fun LegalActivityScreen(
        buildNumber: String = "",
        WA_SITE_NAME: String = "",
        WA_SITE: String = "",
        YC_SITE_NAME: String = "",
        YC_SITE: String = ""
    ) {
        // Each callback pairs a display title with a URL. Titles come from resources or literals.
        // Only the three partner callbacks that call trackAnalytic pass the same title on as the
        // sponsor name, so analytics and the web view title always match.
        return ImprintScreen(
            mailOnClick = { mailOnClick() },
            webOnClick = {
                invokeWebView(WA_SITE_NAME, WA_SITE)
            },
            crLogoOnClick = {
                invokeWebView(YC_SITE_NAME, YC_SITE)
            },
            vkgOnClick = {
                invokeWebView(getString(2132017580), getString(2132017579))
                trackAnalytic(getString(2132017580))
            },
            bvgOnClick = {
                val titlePartnerBe = getString(R.string.Partner_BE_Name)
                invokeWebView(titlePartnerBe, getString(R.string.Partner_BE_URL))
                trackAnalytic(titlePartnerBe)
            },
            srfOnClick = {
                val titlePartnerSrf = getString(R.string.Partner_SRF_Name)
                invokeWebView(titlePartnerSrf, getString(R.string.Partner_SRF_URL))
                trackAnalytic(titlePartnerSrf)
            },
            roundshotOnClick = {
                invokeWebView("Roundshot", getString(R.string.Info_Partner_Roundshot_Url))
            },
            meteoswissOnClick = {
                val titleSe = getString(R.string.Legal_Partner_Se_Title)
                invokeWebView(titleSe, getString(R.string.Info_Partner_Se_Url))
            },
            meteonewsOnClick = {
                invokeWebView("Meteonews", getString(R.string.Info_Partner_Meteonews_Url))
            },
            fluidMeteoOnClick = { invokeWebView("Fluid meteo", getString(R.string.Info_Partner_Fluid_Url)) },
            buildNumber = buildNumber
        )
    }

    @Preview(showBackground = true, widthDp = 400, heightDp = 1000)
    @Composable
    fun PreviewLegalActivityScreen() {
        LegalActivityScreen()
    }

    @Suppress("DEPRECATION")
    fun mailOnClick() {
        // The recipient is wrapped in a mailto scheme with a trailing semicolon. The query is
        // appended to this string below.
        val mailto = "mailto:" + getString(R.string.Info_Mail_MailTo) + ";"
        val subject = getString(R.string.Info_Mail_Subject)
        // The body carries the current push token read from PushTokenHelper.
        val body = "Token: ${PushTokenHelper.pushToken}"
        var emailIntent = Intent(Intent.ACTION_VIEW)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        emailIntent.data = Uri.parse(mailto)
        // Subject and body are percent-encoded with Uri.encode so spaces or ampersands cannot
        // break the query. They are also set as extras for mail apps that read extras instead of
        // the URI.
        emailIntent.data = Uri.parse(
            "$mailto?&subject=" + Uri.encode(subject)
                    + "&body=" + Uri.encode(body))
        // startActivity throws ActivityNotFoundException when no app handles the intent. It is
        // caught and logged, so the tap does nothing rather than crashing.
        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            JalterixTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(backgroundColor = colorResource(id = R.color.backgroundPrimary)) {
                            // The toolbar's back action uses the default back handling, which
                            // finishes this activity.
                            ToolbarCompose(stringResource(R.string.Info_Impressum_Title)) { super.onBackPressed() }
                        }
                    }
                ) { innerPadding ->
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        color = colorResource(id = R.color.backgroundPrimary)
                    ) {
                        // The version label is the formatted version text followed by the numeric
                        // app version code in parentheses. For example, a code of 512 ends the
                        // label with " (512)".
                        val version = LocalContext.current.getString(R.string.Info_View_VersionText, "9.0.0.12") + " (" + AppVersionCodes.getAppVersionCode() + ")"
                        LegalActivityScreen(version, getString(R.string.Legal_CustomerCenter_Website_Title), getString(R.string.Info_Website_Url), getString(R.string.Legal_Development_Company_Title), getString(R.string.Info_Developer_Url))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen name runs on every resume, so coming back from a web view counts again.
        trackFirebaseScreenName(this, "info_impressum")
    }

    /**
     * Each event pairs the fixed page name used in onResume with the tapped sponsor's title, so
     * events can be grouped by page and sponsor.
     */
    fun trackAnalytic(sponsorName: String) {
        val bundle = Bundle()
        bundle.putString("app.linkpagename", "info_impressum")
        bundle.putString("sponsor", sponsorName)
        trackEvent("sponsor_open", bundle)
    }

    companion object {

        /**
         * Launches with a plain intent and no extras. All content is loaded from resources in
         * onCreate.
         */
        fun start(ctx: Context) {
            Intent(ctx, LegalActivity::class.java).also {
                ctx.startActivity(it)
            }
        }
    }
}
