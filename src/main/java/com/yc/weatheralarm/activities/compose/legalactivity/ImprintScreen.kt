/*
 * Builds the imprint screen as one Compose column: address and customer-center texts, mail and
 * website rows, a development logo above the build label, then the main-partner and partner logo
 * groups. Each tap target is passed one of the screen's callback parameters, and every callback
 * defaults to doing nothing. The Modifier extension clickableOnce turns a tap into a single
 * onClick call, then ignores further taps for 350 ms while still reporting press and release. The
 * preview supplies a fixed build label, so it renders without the version lookup.
 */
package com.yc.weatheralarm.activities.compose.legalactivity

import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yc.weatheralarm.activities.compose.common.ExtendedText
import com.yc.weatheralarm.common.AppVersionCodes
import com.yc.weatheralarm.core.R
import kotlinx.coroutines.delay

@Composable
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun PreviewImprintScreen() {
    // Passing buildNumber skips the default label, which would read a string resource and
    // AppVersionCodes.
    ImprintScreen(buildNumber = "8.8.0.287")
}

/**
 * composed gives each call site its own remembered flag and interaction source, so two modified
 * elements never share a cooldown.
 */
@Suppress("SameParameterValue")
fun Modifier.clickableOnce(
    onClick: () -> Unit,
    onPressed: () -> Unit = { },
    onReleased: () -> Unit = { },
): Modifier = composed(inspectorInfo = { value = onClick }) {
    // True while a click may fire; the click handler sets it false and the effect below sets it
    // back.
    var enableAgain = remember { mutableStateOf(true) }
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()

    // pressed is read during composition, so onPressed runs on every recomposition while the press
    // lasts, which may be more than once per press.
    if(pressed)
    {
        onPressed()
        // The effect enters composition when pressed turns true; when it turns false the branch
        // leaves composition and onDispose calls onReleased, which also happens if the element
        // leaves composition mid-press.
        DisposableEffect(Unit) {
            onDispose {
                onReleased()
            }
        }
    }

    // after a click, onClick stays disabled for 350 ms
    LaunchedEffect(enableAgain.value) {
        if(!enableAgain.value) {
            delay(350)
            enableAgain.value = true
        }
    }

    // Passing the same interactionSource lets collectIsPressedAsState see these presses;
    // indication null draws no press feedback.
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        if(enableAgain.value) {
            onClick()
            enableAgain.value = false
        }
    }
}

@Composable
fun ImprintScreen(
    mailOnClick: () -> Unit = { },
    webOnClick: () -> Unit = { },
    crLogoOnClick: () -> Unit = { },
    vkgOnClick: () -> Unit = { },
    bvgOnClick: () -> Unit = { },
    srfOnClick: () -> Unit = { },
    roundshotOnClick: () -> Unit = { },
    meteoswissOnClick: () -> Unit = { },
    meteonewsOnClick: () -> Unit = { },
    fluidMeteoOnClick: () -> Unit = { },
    buildNumber: String = TextUtils.concat(
        stringResource(R.string.Info_View_VersionText, "9.0.0.12"),
        " (",
        AppVersionCodes.getAppVersionCode().toString(),
        ")"
    ).toString(),
) {
    // The system bar insets padding keeps content clear of the status and navigation bars.
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.backgroundPrimary))
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LegalTitleText(stringResource(R.string.Info_Adresse_Title))

        LegalText(stringResource(R.string.Info_Adresse_Content))

        LegalTitleText(stringResource(R.string.Info_CustomerCenter_Title))

        LegalText(stringResource(R.string.Info_CustomerCenter_Subtitle))

        LayoutSeparator()

        // Mail
        ContactIconAndText(
            painter = painterResource(com.yc.weatheralarm.R.drawable.mail),
            text = stringResource(R.string.Info_Mail_MailTo),
            modifier = Modifier.fillMaxWidth(),
            onCLick = { mailOnClick() },
        )

        LayoutSeparator()

        // Website
        ContactIconAndText(
            painter = painterResource(com.yc.weatheralarm.R.drawable.web),
            text = stringResource(R.string.Info_Website_Url),
            modifier = Modifier.fillMaxWidth(),
            onCLick = { webOnClick() },
        )

        LayoutSeparator()

        LegalTitleText(stringResource(R.string.Info_Development_Title))

        // Only this logo uses clickableOnce, so rapid repeated taps reach crLogoOnClick at most
        // once per 350 ms.
        CRLogo (
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickableOnce(
                    onClick = { crLogoOnClick() }
                ),
        )

        ExtendedText(
            text = buildNumber,
            color = colorResource(id = R.color.gray),
            fontSize = 12.sp,
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.CenterHorizontally)
        )

        PartnersTitleText(stringResource(R.string.Info_MainPartners_Title))

        // The generic onClick slot of the main partner logos is wired to vkgOnClick.
        MainPartnersLogos(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            onClick = { vkgOnClick() },
            onClickBvg = { bvgOnClick() },
        )

        PartnersTitleText(stringResource(R.string.Info_Partners_Title))

        PartnersLogos(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            onClickSrf = { srfOnClick() },
            onClickRoundshot = { roundshotOnClick() },
            onClickMeteoSwiss = { meteoswissOnClick() },
            onClickMeteoNews = { meteonewsOnClick() },
            onClickFluidMeteo = { fluidMeteoOnClick() },
        )
    }
}
