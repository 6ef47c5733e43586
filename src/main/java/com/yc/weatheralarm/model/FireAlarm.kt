/*
 * Holds one fire-danger warning as an IAlarm and moves it between Android components as a
 * Parcelable. The secondary constructor builds it from FireProperties: it maps the numeric level,
 * and it picks the prevention tip and danger title for the app's current language. writeToParcel
 * and createFromParcel must handle the fields in the same order, because the parcel holds only
 * positional values.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.util.InjectorUtils
import java.util.Date

data class FireAlarm(
  override val id: Int = 0,
  override val alarmLevel: AlarmLevel = AlarmLevel.NO_ALARM,
  override val validFrom: Date? = null,
  override val validTo: Date? = null,
  override val title: String = "",
  override val priority: Int = 0,
  override val warnType: WarnType = WarnType.FIRE,

  override val tip: CharSequence = "",
  override var pointOfInterestIds: List<Int> = emptyList(),

  override val languageText: AlarmLanguageText = AlarmLanguageText(),
  override val regionName: String = "",
  override var sponsor: KGSponsor? = null,
  override var sponsorText: String = "",
  override var sponsorZipID: Int? = 0
) : Parcelable, IAlarm {

  /**
   * Only id, level, validFrom, tip and languageText come from the properties. The title stays
   * empty, priority stays 0 and sponsorZipID stays 0 rather than null.
   */
  constructor(fireProperties: FireProperties) : this(
    id = fireProperties.regionId,
    alarmLevel = fireProperties.level.levelOf(),
    validFrom = fireProperties.validFrom.toDate(),
    tip = fireProperties.preventionTipsOf(),
    languageText = fireProperties.languageTextOf()
  )

  /**
   * A fire alarm carries no region sources, so this getter always yields an empty list.
   */
  override val regionSourceList: List<RegionSource> get() = emptyList()

  override val alarmType: AlarmType get() = AlarmType.FIRE

  companion object CREATOR : Parcelable.Creator<FireAlarm> {
    /**
     * Only values 1 to 5 map to a level; for example 3 gives LEVEL_3, while 0 or 6 give NO_ALARM.
     */
    private fun Int.levelOf(): AlarmLevel {
      return when (this) {
        1 -> AlarmLevel.LEVEL_1
        2 -> AlarmLevel.LEVEL_2
        3 -> AlarmLevel.LEVEL_3
        4 -> AlarmLevel.LEVEL_4
        5 -> AlarmLevel.LEVEL_5
        else -> AlarmLevel.NO_ALARM
      }
    }

    private fun FireProperties.preventionTipsOf(): CharSequence {
      // The when has no else branch, so it must cover every LanguageCode; a missing translation
      // falls through to the empty string below.
      val fireText = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> en?.preventionTipsDescription
        LanguageCode.DE -> de?.preventionTipsDescription
        LanguageCode.FR -> fr?.preventionTipsDescription
        LanguageCode.IT -> it?.preventionTipsDescription
      }
      return fireText ?: ""
    }

    private fun FireProperties.languageTextOf(): AlarmLanguageText {
      // The title is null when that language's text is absent, and it is passed on as null.
      val fireText = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> en?.dangerTitle
        LanguageCode.DE -> de?.dangerTitle
        LanguageCode.FR -> fr?.dangerTitle
        LanguageCode.IT -> it?.dangerTitle
      }
      return AlarmLanguageText(dangerTitle = fireText)
    }

    override fun createFromParcel(parcel: Parcel): FireAlarm {
      // The !! reads throw if a string was written as null, and valueOf throws on an unknown enum
      // name.
      return FireAlarm(
        id = parcel.readInt(),
        alarmLevel = AlarmLevel.valueOf(parcel.readString()!!),
        validFrom = parcel.readSerializable() as Date?,
        validTo = parcel.readSerializable() as Date?,
        title = parcel.readString()!!,
        priority = parcel.readInt(),
        warnType = WarnType.valueOf(parcel.readString()!!),
        tip = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        pointOfInterestIds = parcel.readInt().let { size ->
          ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
        },
        languageText = AlarmLanguageText.CREATOR.createFromParcel(parcel),
        regionName = parcel.readString()!!,
        sponsor = if (parcel.readInt() == 0) null else KGSponsor.CREATOR.createFromParcel(parcel),
        sponsorText = parcel.readString()!!,
        sponsorZipID = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<FireAlarm>(size)
  }

  /**
   * Enums are written by name, so reordering their constants keeps old parcels readable, but
   * renaming a constant breaks them.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(alarmLevel.name)
    parcel.writeSerializable(validFrom)
    parcel.writeSerializable(validTo)
    parcel.writeString(title)
    parcel.writeInt(priority)
    parcel.writeString(warnType.name)
    TextUtils.writeToParcel(tip, parcel, flags)
    // The size goes first so the reader knows how many ints follow; for example [4, 9] is written
    // as 2, 4, 9.
    parcel.writeInt(pointOfInterestIds.size)
    for (pointOfInterestId in pointOfInterestIds) {
      parcel.writeInt(pointOfInterestId)
    }
    languageText.writeToParcel(parcel, flags)
    parcel.writeString(regionName)
    // Nullable values are preceded by a marker: 0 for null, 1 for present
    val sponsor = this.sponsor
    if (sponsor == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      sponsor.writeToParcel(parcel, flags)
    }
    parcel.writeString(sponsorText)
    val sponsorZipID = this.sponsorZipID
    if (sponsorZipID == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(sponsorZipID)
    }
  }

  override fun describeContents() = 0
}
