/*
 * Holds one region's fire danger level, validity start and per-language texts, filled either by
 * Gson or from a GeoJsonFeature's string properties. The secondary constructor turns the numbers
 * into ints and decodes each language entry and the center from embedded JSON text. validFrom and
 * isAlarmValid parse the raw ISO 8601 string again on each call.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.util.InjectorUtils
import com.google.maps.android.data.geojson.GeoJsonFeature
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

data class FireProperties (
	@SerializedName("region_id")
	val regionId: Int = 0,
	@SerializedName("canton")
	val canton: String = "",
	@SerializedName("level")
	val level: Int = 0,
	@SerializedName("valid_from")
	private val _validFrom: String = "",
	@SerializedName("de")
	val de: FireProperty? = null,
	@SerializedName("it")
	val it: FireProperty? = null,
	@SerializedName("fr")
	val fr: FireProperty? = null,
	@SerializedName("en")
	val en: FireProperty? = null,
	@SerializedName("center")
	val center: FireCenter? = null
    ){

    /**
     * Fails if region_id, level, canton or valid_from is absent; for the JSON-valued properties a
     * missing entry goes through fromJson.
     */
    constructor(geoJsonFeature: GeoJsonFeature) : this(
        geoJsonFeature.getProperty("region_id").toInt(),
        geoJsonFeature.getProperty("canton")!!,
        geoJsonFeature.getProperty("level").toInt(),
        geoJsonFeature.getProperty("valid_from")!!,
        InjectorUtils.buildGson()
            .fromJson(geoJsonFeature.getProperty("de"), FireProperty::class.java) as FireProperty?,
        InjectorUtils.buildGson()
            .fromJson(geoJsonFeature.getProperty("it"), FireProperty::class.java) as FireProperty?,

        InjectorUtils.buildGson()
            .fromJson(geoJsonFeature.getProperty("fr"), FireProperty::class.java) as FireProperty?,

        InjectorUtils.buildGson()
            .fromJson(geoJsonFeature.getProperty("en"), FireProperty::class.java) as FireProperty?,

        InjectorUtils.buildGson()
            .fromJson(geoJsonFeature.getProperty("center"), FireCenter::class.java) as FireCenter?
    ) {}

	// Valid_from is parsed as ISO8601 by JodaTime
	val validFrom: DateTime get() = DateTime.parse(_validFrom)

	/**
	 * True once the valid_from moment has passed; a malformed string makes DateTime.parse throw
	 * instead.
	 */
	fun isAlarmValid(): Boolean{
		return DateTime.parse(_validFrom).isBeforeNow
	}

	fun geFireProperty(): FireProperty? {
		// The when has no else branch, so each new LanguageCode value needs its own case here.
		return when (InjectorUtils.getLanguageCode())
		{
			LanguageCode.DE -> de
			LanguageCode.FR -> fr
			LanguageCode.IT -> it
			LanguageCode.EN -> en
		}
	}
}
