/*
 * Static model of the info screen: a fixed list of rows, each a string resource with either an
 * optional icon or a section title flag, filtered by app language on every read.
 */
package com.yc.weatheralarm.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yc.weatheralarm.R
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.core.R as CoreR

/**
 * One row of the info list: a section title or an entry with an icon. The last row of the list is
 * the social media row.
 */
data class InfoItem(
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int = 0,
    val isTitle: Boolean = false
) {

    enum class SocialMediaType {
        FACEBOOK,
        TWITTER,
        INSTAGRAM
    }

    companion object {
        /**
         * List order is display order; title rows rely on the default icon 0, and the closing
         * social row has no icon and is not flagged as a title.
         */
        private val allItems = listOf(
            InfoItem(CoreR.string.Info_GeneralSection_Title, isTitle = true),
            InfoItem(CoreR.string.Info_FAQ_Title, R.drawable.faq),
            InfoItem(CoreR.string.Info_Thresholds, R.drawable.ic_632_schwellenwert),
            InfoItem(CoreR.string.Info_EmergencyNumbers_Title, R.drawable.ic_emergency_numbers),
            InfoItem(CoreR.string.Info_RateApp_Title, R.drawable.app_rate),
            InfoItem(CoreR.string.Info_TipsTricks_Title, R.drawable.ic_aldet_tips),
            InfoItem(CoreR.string.Info_Changelog_Title, R.drawable.ic_chagelog),
            InfoItem(CoreR.string.Info_LegalSection_Title, isTitle = true),
            InfoItem(CoreR.string.Info_Impressum_Title, R.drawable.impressum),
            InfoItem(CoreR.string.Info_Terms_Title, R.drawable.agb),
            InfoItem(CoreR.string.Info_Privacy_Title, R.drawable.dataprotection),
            InfoItem(CoreR.string.Info_SocialSection_Title)
        )

        /**
         * The rows to show for the current app language: tips and tricks exist only in German.
         */
        val filteredList: List<InfoItem>
            get() = allItems.filter {
                // Keeps every row except the tips row, which stays only for German; because this
                // is a getter, the check reruns on each access, so a language switch shows on the
                // next read.
                it.textResId != CoreR.string.Info_TipsTricks_Title ||
                    InjectorUtils.getLanguageCode() == LanguageCode.DE
            }
    }
}
