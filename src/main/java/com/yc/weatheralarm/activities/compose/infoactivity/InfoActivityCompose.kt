/*
 * Builds the app's info screen as one vertically scrolling column, grouped into a general section
 * and a legal section, each opened by an InfoTitle heading. Every row is an InfoItem pairing a
 * drawable icon with a localized title from the core string resources. Clicks are not handled
 * here: each row, and the InfoSocialMedia row at the end, forwards its tap to a callback the
 * caller passes into InfoActivityCompose. The preview composes the screen with no arguments.
 */
package com.yc.weatheralarm.activities.compose.infoactivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.util.InjectorUtils

/**
 * Every click callback defaults to an empty lambda, so a caller can pass only the ones it needs
 * and the rest do nothing. FAQ receives its callback directly, while the other rows wrap theirs in
 * a new lambda that just calls it; a tap behaves the same either way.
 */
@Composable
fun InfoActivityCompose(
    faqOnClick: () -> Unit = {},
    thresholdsOnClick: () -> Unit = {},
    emergencyNumbersOnClick: () -> Unit = {},
    appRateOnClick: () -> Unit = {},
    tipsAndTrickClick: () -> Unit = {},
    changelogOnClick: () -> Unit = {},
    impressumOnClick: () -> Unit = {},
    termsOnClick: () -> Unit = {},
    privacyOnClick: () -> Unit = {},
    facebookOnClick: () -> Unit = {},
    xOnClick: () -> Unit = {},
    instagramOnClick: () -> Unit = {}
) {
    // The scroll state comes from rememberScrollState, so the scroll position is kept across
    // recompositions while the column can grow past the screen height.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        // Title: General
        InfoTitle(stringResource(id = CoreR.string.Info_GeneralSection_Title))

        // FAQ
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.faq),
            title = stringResource(id = CoreR.string.Info_FAQ_Title),
            onClick = faqOnClick
        )


        // Schwellenwerte
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.ic_632_schwellenwert),
            title = stringResource(id = CoreR.string.Info_Thresholds),
            onClick = { thresholdsOnClick() }
        )

        // Emergency Numbers
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.ic_emergency_numbers),
            title = stringResource(id = CoreR.string.Info_EmergencyNumbers_Title),
            onClick = { emergencyNumbersOnClick() }
        )

        // App Rate
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.app_rate),
            title = stringResource(id = CoreR.string.Info_RateApp_Title),
            onClick = { appRateOnClick() }
        )

        // Tipps & Tricks
        if (InjectorUtils.getLanguageCode() == LanguageCode.DE)
            // The if has no braces, so only this one InfoItem depends on it. The language is
            // checked each time this function composes. For any code other than DE, the Tips &
            // Tricks row is left out and Changelog follows App Rate directly.
            InfoItem(
                iconDrawable = painterResource(id = R.drawable.ic_aldet_tips),
                title = stringResource(id = CoreR.string.Info_TipsTricks_Title),
                onClick = { tipsAndTrickClick() }
            )

        // Changelog
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.ic_chagelog),
            title = stringResource(id = CoreR.string.Info_Changelog_Title),
            onClick = { changelogOnClick() }
        )

        // Title: Legal
        InfoTitle(stringResource(id = CoreR.string.Info_LegalSection_Title))

        // Impressum
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.impressum),
            title = stringResource(id = CoreR.string.Info_Impressum_Title),
            onClick = { impressumOnClick() }
        )

        //Terms & conditions
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.agb),
            title = stringResource(id = CoreR.string.Info_Terms_Title),
            onClick = { termsOnClick() }

        )

        //Datenschutz
        InfoItem(
            iconDrawable = painterResource(id = R.drawable.dataprotection),
            title = stringResource(id = CoreR.string.Info_Privacy_Title),
            onClick = { privacyOnClick() }
        )


        //Social Media
        InfoSocialMedia(
            facebookOnClick = facebookOnClick,
            xOnClick = xOnClick,
            instagramOnClick = instagramOnClick
        )

        // Add some bottom spacing
        Spacer(modifier = Modifier.height(40.dp))


    }


}


/**
 * Renders the screen in the IDE preview.
 */
@Preview
@Composable
fun PreviewInfoActivity() {


    // Uses every default, so taps in the preview have no effect.
    InfoActivityCompose()
}
