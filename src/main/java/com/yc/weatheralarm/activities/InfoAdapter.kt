/*
 * RecyclerView adapter for an info list taken from InfoItem.filteredList, mixing section titles,
 * tappable text rows and one row of social-media icons. getItemViewType picks the row kind from
 * each item's isTitle flag and its position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in text and icons. Every click goes to the Callback, which must also be a
 * Context because row text is resolved through it.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.InfoItem
import app.ui.ViewClickHelper

/**
 * Because onBindViewHolder casts callback to Context, passing a Callback that is not a Context
 * makes binding throw ClassCastException.
 */
class InfoAdapter(private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TITLE_TYPE = 0
    private val ITEM_TYPE = 1
    private val SOCIAL_MEDIA_TYPE = 2
    /**
     * Scratch value rewritten on every getItemViewType call; it holds the flag of the last row
     * asked about, not of any fixed row.
     */
    private var isTitle = false
    /**
     * Starts as the list object InfoItem.filteredList held when the adapter was built; reassigning
     * this field does not notify the view.
     */
    internal var itemsList = InfoItem.filteredList

    interface Callback {
        /**
         * type is null for ordinary rows and names the tapped network for the social row.
         */
        fun onItemClick(position: Int, type: InfoItem.SocialMediaType? = null)
    }

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var text: TextView = itemView.findViewById(R.id.title)!!
        internal var icon: ImageView = itemView.findViewById(R.id.icon)!!
        internal var image: ImageView = itemView.findViewById(R.id.arrowImage)!!
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var text: TextView = itemView.findViewById(R.id.infoTitleTextView)!!
    }

    /**
     * Inner so its click handlers can reach callback and itemsList.
     */
    inner class SocialMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val facebookIcon: ImageView = itemView.findViewById(R.id.facebookIcon)!!
        private val twitterIcon: ImageView = itemView.findViewById(R.id.twitterIcon)!!
        private val instagramIcon: ImageView = itemView.findViewById(R.id.instagramIcon)!!

        init {
            // Each icon reports the list's last index, where getItemViewType places the social
            // row, together with its own network; this holder binds nothing else.
            ViewClickHelper.setClickAction(facebookIcon) {
                callback.onItemClick(
                    itemsList.lastIndex,
                    InfoItem.SocialMediaType.FACEBOOK
                )
            }
            ViewClickHelper.setClickAction(twitterIcon) {
                callback.onItemClick(
                    itemsList.lastIndex,
                    InfoItem.SocialMediaType.TWITTER
                )
            }
            ViewClickHelper.setClickAction(instagramIcon) {
                callback.onItemClick(
                    itemsList.lastIndex,
                    InfoItem.SocialMediaType.INSTAGRAM
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun getItemViewType(position: Int): Int {
        isTitle = itemsList[position].isTitle
        // The title check comes first, so a title item in the last slot stays a title and no
        // social row appears. Example: with 5 items and none of them a title, index 4 is
        // SOCIAL_MEDIA_TYPE and indexes 0 to 3 are ITEM_TYPE.
        return if (isTitle) {
            TITLE_TYPE
        } else if (position == itemsList.lastIndex) {
            SOCIAL_MEDIA_TYPE
        } else {
            ITEM_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoViewHolder) {
            // Text comes from the item's string resource id, looked up through the callback's
            // Context.
            holder.text.text =
                (callback as Context).resources.getString(itemsList[position].textResId)

            // A zero id means no icon, so the image view is left untouched.
            if (itemsList[position].iconResId != 0) {
                holder.icon.setImageResource(itemsList[position].iconResId)
            }

            // The click reports the position captured at bind time, with no social type.
            ViewClickHelper.setClickAction(holder.itemView) {
                callback.onItemClick(position)
            }
        } else if (holder is TitleViewHolder) {
            holder.text.text =
                (callback as Context).resources.getString(itemsList[position].textResId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ITEM_TYPE -> {
                InfoViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.info_adapter_item,
                        parent,
                        false
                    )
                )
            }
            viewType == TITLE_TYPE -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.info_adapter_title_item,
                        parent,
                        false
                    )
                )
            }
            viewType == SOCIAL_MEDIA_TYPE -> {
                SocialMediaViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.info_adapter_soacial_media_item,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any unknown view type falls back to a plain item row.
                InfoViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.info_adapter_item,
                        parent,
                        false
                    )
                )
            }
        }
    }
}
