/*
 * Holds warning text, two link strings and a list of hints that Gson fills from the JSON keys
 * named in the annotations, and carries them between Android components as a Parcelable.
 * explanationText builds display text from the private explanation and anchor: the anchor goes on
 * its own line, in bold and underlined. writeToParcel and Creator.createFromParcel must use the
 * same field order: explanation, anchor, linkA, linkB, hints.
 */
package com.yc.weatheralarm.model

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import com.google.gson.annotations.SerializedName

data class AlarmWarnings(
    @field:SerializedName("explanation")
    private val explanation: String = "",
    @field:SerializedName("explanation_anchor")
    private val explanationAnchor: String = "",
    @field:SerializedName("link_a")
    val linkA: String = "",
    @field:SerializedName("link_b")
    val linkB: String = "",
    @field:SerializedName("hints")
    val hints: List<String> = emptyList()
) : Parcelable {

    val explanationText: Spannable
        get() {
            // Trimming with the predicate it <= ' ' drops spaces and control characters such as
            // tabs and newlines at both ends.
            val formattedExplanationAnchor = explanationAnchor.trim { it <= ' ' }
            val formattedExplanation = explanation.trim { it <= ' ' }

            val spannableText = SpannableString("$formattedExplanation\n$formattedExplanationAnchor").apply {
                // The anchor is the tail of the joined text, so its start is the total length
                // minus the anchor length. For example, "Rain" + "\n" + "More" has length 9, so
                // the anchor starts at 5. If the anchor is empty, the start equals the length and
                // both spans cover nothing.
                val anchorSpan = length - formattedExplanationAnchor.length
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    anchorSpan,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    UnderlineSpan(),
                    anchorSpan,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannableText
        }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(explanation)
        parcel.writeString(explanationAnchor)
        parcel.writeString(linkA)
        parcel.writeString(linkB)
        parcel.writeStringList(hints)
    }

    class Creator : Parcelable.Creator<AlarmWarnings> {
        /**
         * Reads the values in the order writeToParcel wrote them. Each !! throws if a value reads
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel): AlarmWarnings = AlarmWarnings(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<AlarmWarnings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmWarnings> = Creator()
    }
}
