/*
 * Keeps one PreventionTips list per language code. Each list is loaded from a JSON asset the first
 * time that language asks for it, then reused.
 */
package com.yc.weatheralarm.model.prevention_tips

import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.util.AssetFileUtil
import com.yc.weatheralarm.util.InjectorUtils

object PreventionTipsHolder {
    private val preventionTipsMap: MutableMap<LanguageCode, PreventionTips> = linkedMapOf()

    private const val preventionTipListKeysFile: String = "PreventionTipsListKeys.json"

    val preventionTips: PreventionTips
        get() {
            val languageCode = InjectorUtils.getLanguageCode()
            // getOrPut loads only when the current language has no entry yet, so switching
            // language adds a new entry and keeps the old ones.
            return preventionTipsMap.getOrPut(languageCode) { loadPreventionTip() }
        }

    /**
     * The cast throws if the loader returns null or an object of another type.
     */
    private fun loadPreventionTip(): PreventionTips =
        AssetFileUtil.loadObjectFromAssets(
            InjectorUtils.getAppContext(),
            preventionTipListKeysFile,
            PreventionTips::class.java
        ) as PreventionTips

}
