package com.yc.weatheralarm.model

import com.yc.weatheralarm.util.InjectorUtils
import li.GeoJsonFeature
import org.joda.time.DateTime
import xh.JsonName

/**
 * Fire danger data for one region, with per-language texts under "de", "it", "fr" and "en".
 */
data class FireProperties (
	@JsonName("region_id")
	val regionId: Int = 0,
	@JsonName("canton")
	val canton: String = "",
	@JsonName("level")
	val level: Int = 0,
	@JsonName("valid_from")
	private val _validFrom: String = "",
	@JsonName("de")
	val de: FireProperty? = null,
	@JsonName("it")
	val it: FireProperty? = null,
	@JsonName("fr")
	val fr: FireProperty? = null,
	@JsonName("en")
	val en: FireProperty? = null,
	@JsonName("center")
	val center: FireCenter? = null
    ){

    /**
     * Builds from a map feature: "canton" and "valid_from" must be present or the !! throws, and
     * the numeric fields must parse as Int. Each language block and the center are parsed
     * separately and may come back null.
     */
    constructor(geoJsonFeature: GeoJsonFeature) : this(
        geoJsonFeature.getProperty("region_id").toInt(),
        geoJsonFeature.getProperty("canton")!!,
        geoJsonFeature.getProperty("level").toInt(),
        geoJsonFeature.getProperty("valid_from")!!,
        InjectorUtils.buildGson()
            .parse(
                FireProperty::class.java,
                geoJsonFeature.getProperty("de")
            ) as FireProperty?,
        InjectorUtils.buildGson()
            .parse(
                FireProperty::class.java,
                geoJsonFeature.getProperty("it")
            ) as FireProperty?,

        InjectorUtils.buildGson()
            .parse(
                FireProperty::class.java,
                geoJsonFeature.getProperty("fr")
            ) as FireProperty?,

        InjectorUtils.buildGson()
            .parse(
                FireProperty::class.java,
                geoJsonFeature.getProperty("en")
            ) as FireProperty?,

        InjectorUtils.buildGson()
            .parse(
                FireCenter::class.java,
                geoJsonFeature.getProperty("center")
            ) as FireCenter?
    ) {}

	// Valid_from is parsed as ISO8601 by JodaTime
	val validFrom = DateTime.parse(_validFrom)

	/**
	 * True once the valid_from time has passed, so an alarm is not shown before it takes effect.
	 */
	fun isAlarmValid(): Boolean{
		return DateTime.parse(_validFrom).isBeforeNow
	}

	/**
	 * Picks the text for the current app language; the when covers every LanguageCode, and the
	 * result is null if that language block was missing.
	 */
	fun geFireProperty(): FireProperty? {
		return when (InjectorUtils.getLanguageCode())
		{
			LanguageCode.DE -> de
			LanguageCode.FR -> fr
			LanguageCode.IT -> it
			LanguageCode.EN -> en
		}
	}
}
