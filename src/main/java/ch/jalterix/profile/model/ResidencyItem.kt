/*
 * Wraps a ResidencyAttribute with a mutable selected flag as one row of a residency list. The
 * topicItem taken from the attribute drives most of the rest: loadLabel and loadIcon map it to a
 * string and a drawable, and type picks the row kind shown for it. Equality, hash and parcelling
 * cover the attribute and the selected flag together. ItemCreator rebuilds an item by reading the
 * attribute and then the flag, in the order writeToParcel writes them.
 */
package ch.jalterix.profile.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.residency.ResidencyTopicItem
import residency.ui.ResidencyListItem
import residency.ui.ResidencyListItem.ItemType

class ResidencyItem(val attribute: ResidencyAttribute, var selected: Boolean) : ResidencyListItem, Parcelable {
    /**
     * Read once from attribute when the item is built; topicItem is the key for label, icon and
     * row type.
     */
    val topic = attribute.topic
    val topicItem = attribute.topicItem

    /*
     * Loads the localized label of the topicItem
     * from its R.string resource
     */
    fun loadLabel(context: Context) = when(topicItem) {
        // Used as an expression without else, this when must name every ResidencyTopicItem value,
        // so adding a value to that type will not compile until a branch is added here and in
        // loadIcon.
        ResidencyTopicItem.FLAT -> context.getString(R.string.Residency_Attribute_Roof_Flat)
        ResidencyTopicItem.STEEP -> context.getString(R.string.Residency_Attribute_Roof_Steep)
        ResidencyTopicItem.WINDOW_SHUTTER -> context.getString(R.string.Residency_Attribute_Blinds_Doors)
        ResidencyTopicItem.ROLLER -> context.getString(R.string.Residency_Attribute_Blinds_Rolls)
        ResidencyTopicItem.FABRIC -> context.getString(R.string.Residency_Attribute_Blinds_Cloth)
        ResidencyTopicItem.OUTSIDE_BLINDS -> context.getString(R.string.Residency_Attribute_Blinds_Outside)
        ResidencyTopicItem.OTHER_SHUTTERS -> context.getString(R.string.Residency_Attribute_Blinds_Other)
        ResidencyTopicItem.NO_SHUTTERS -> context.getString(R.string.Residency_Attribute_Blinds_External_None)
        ResidencyTopicItem.ELECTRIC -> context.getString(R.string.Residency_Attribute_Blinds_Electric)
        ResidencyTopicItem.OWNER_HOUSE -> context.getString(R.string.Residency_Attribute_HouseOwner)
        ResidencyTopicItem.OWNER_FLAT -> context.getString(R.string.Residency_Attribute_FlatOwner)
        ResidencyTopicItem.TENANT_FLAT -> context.getString(R.string.Residency_Attribute_FlatRenter)
        ResidencyTopicItem.TENANT_HOUSE -> context.getString(R.string.Residency_Attribute_HouseRenter)
        ResidencyTopicItem.GARAGE -> context.getString(R.string.Residency_Attribute_Car_Garage)
        ResidencyTopicItem.CARPORT -> context.getString(R.string.Residency_Attribute_Car_Port)
        ResidencyTopicItem.OUTSIDE_PARKING -> context.getString(R.string.Residency_Attribute_Car_OpenAir)
        ResidencyTopicItem.NO_CAR -> context.getString(R.string.Residency_Attribute_Car_None)
        ResidencyTopicItem.SKYLIGHT -> context.getString(R.string.Residency_Attribute_AtticWindow)
        ResidencyTopicItem.GARDEN -> context.getString(R.string.Residency_Attribute_Garden)
        ResidencyTopicItem.BALCONY -> context.getString(R.string.Residency_Attribute_Balcony)
        ResidencyTopicItem.TERRACE -> context.getString(R.string.Residency_Attribute_Terrace)
        ResidencyTopicItem.SOLAR_CELLS -> context.getString(R.string.Residency_Attribute_SolarCells)
        ResidencyTopicItem.SOLAR_PANELS -> context.getString(R.string.Residency_Attribute_SolarPanels)
        ResidencyTopicItem.SMOKEDETECTORS -> context.getString(R.string.Residency_Attribute_SmokeDetector)
        ResidencyTopicItem.FIREBLANKETS -> context.getString(R.string.Residency_Attribute_Fireblankets)
        ResidencyTopicItem.ESTINGUISHER -> context.getString(R.string.Residency_Attribute_Estinguisher)
        ResidencyTopicItem.LIGHTNING_PROTECTION -> context.getString(R.string.Residency_Attribute_LightningShield)
    }

    /**
     * Same mapping as loadLabel but to drawables; the result is nullable because
     * Context.getDrawable is declared to return a nullable Drawable.
     */
    fun loadIcon(context: Context): Drawable? = when(topicItem) {
        ResidencyTopicItem.FLAT -> context.getDrawable(R.drawable.topic_roof_flat)
        ResidencyTopicItem.STEEP -> context.getDrawable(R.drawable.topic_roof_steep)
        ResidencyTopicItem.WINDOW_SHUTTER -> context.getDrawable(R.drawable.topic_blinds_doors)
        ResidencyTopicItem.ROLLER -> context.getDrawable(R.drawable.topic_blinds_rolls)
        ResidencyTopicItem.FABRIC -> context.getDrawable(R.drawable.topic_blinds_cloth)
        ResidencyTopicItem.OUTSIDE_BLINDS -> context.getDrawable(R.drawable.topic_blinds_outside)
        ResidencyTopicItem.OTHER_SHUTTERS -> context.getDrawable(R.drawable.topic_blinds_other)
        ResidencyTopicItem.NO_SHUTTERS -> context.getDrawable(2131231428)
        ResidencyTopicItem.ELECTRIC -> context.getDrawable(R.drawable.topic_blinds_battery)
        ResidencyTopicItem.OWNER_HOUSE -> context.getDrawable(R.drawable.topic_house)
        ResidencyTopicItem.OWNER_FLAT -> context.getDrawable(R.drawable.topic_flat)
        ResidencyTopicItem.TENANT_FLAT -> context.getDrawable(R.drawable.topic_apartment)
        ResidencyTopicItem.TENANT_HOUSE -> context.getDrawable(R.drawable.topic_terrace_house)
        ResidencyTopicItem.GARAGE -> context.getDrawable(R.drawable.topic_garage)
        ResidencyTopicItem.CARPORT -> context.getDrawable(R.drawable.topic_carport)
        ResidencyTopicItem.OUTSIDE_PARKING -> context.getDrawable(R.drawable.topic_parking)
        ResidencyTopicItem.NO_CAR -> context.getDrawable(R.drawable.topic_no_wheels)
        ResidencyTopicItem.SKYLIGHT -> context.getDrawable(R.drawable.topic_window_attic)
        ResidencyTopicItem.GARDEN -> context.getDrawable(R.drawable.topic_garden)
        ResidencyTopicItem.BALCONY -> context.getDrawable(R.drawable.topic_balcony)
        ResidencyTopicItem.TERRACE -> context.getDrawable(R.drawable.topic_terrace)
        ResidencyTopicItem.SOLAR_CELLS -> context.getDrawable(R.drawable.topic_sum)
        ResidencyTopicItem.SOLAR_PANELS -> context.getDrawable(R.drawable.topic_garden_sun)
        ResidencyTopicItem.SMOKEDETECTORS -> context.getDrawable(R.drawable.topic_fire_detectors)
        ResidencyTopicItem.FIREBLANKETS -> context.getDrawable(R.drawable.topic_fire_blankets)
        ResidencyTopicItem.ESTINGUISHER -> context.getDrawable(R.drawable.topic_fire_extingushers)
        ResidencyTopicItem.LIGHTNING_PROTECTION -> context.getDrawable(R.drawable.topic_lightning_rod)
    }

    /*
    * IMPLEMENTATION OF ResidencyListItem, PARCELABLE
    */

    override val isHeader: Boolean
        get() = type == ItemType.TOPIC_HEADER

    /**
     * Neither kind returned here is TOPIC_HEADER, so isHeader above is false for every
     * ResidencyItem.
     */
    override val type: ItemType
        get() = when (topicItem) {
            // ELECTRIC is the only topic item given the toggled row kind; for example, FLAT or
            // GARAGE fall through to RESIDENCY_ITEM.
            ResidencyTopicItem.ELECTRIC -> ItemType.RESIDENCY_ITEM_TOGGLED
            else -> ItemType.RESIDENCY_ITEM
        }

    /**
     * No file descriptors or other special objects are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ResidencyItem) return false

        // Both fields count, so two items with the same attribute but different selected values
        // are unequal.
        if (attribute != other.attribute) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = attribute.hashCode()
        // Because selected is a var included here, the hash follows its current value: an item's
        // hash before and after flipping selected differs.
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResidencyItem(attribute=$attribute, isSelected=$selected)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The attribute writes its own fields first; this order must stay in step with
        // ItemCreator, which reads the attribute before the flag.
        attribute.writeToParcel(out, flags)
        // The boolean is stored as an int: true becomes 1 and false 0, and the reader treats any
        // non-zero int as true.
        out.writeInt(if (selected) 1 else 0)
    }

    class ItemCreator : Parcelable.Creator<ResidencyItem> {
        override fun createFromParcel(parcel: Parcel): ResidencyItem {
            // ResidencyAttribute.CREATOR consumes the attribute's part of the parcel, leaving the
            // selected int as the next value to read.
            return ResidencyItem(ResidencyAttribute.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the Parcelable array
         * machinery to fill.
         */
        override fun newArray(size: Int): Array<ResidencyItem?> {
            return arrayOfNulls(size)
        }
    }

    /*
     * IMPLEMENTATION OF Parcelable
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResidencyItem> = ItemCreator()
    }
}
