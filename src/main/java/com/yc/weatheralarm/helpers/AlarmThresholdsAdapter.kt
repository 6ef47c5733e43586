/*
 * Shows a list of AlarmThreshold rows in a RecyclerView using two row layouts. getItemViewType
 * maps each row's isTitle flag to a view type, and onCreateViewHolder inflates the matching
 * binding for that type. onBindViewHolder then fills whichever holder it receives with the row at
 * the same position. The list is fixed at construction.
 */
package com.yc.weatheralarm.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yc.weatheralarm.databinding.AlarmThresholdsAdapterItemBinding
import com.yc.weatheralarm.databinding.ThresholdDetailAdapterTitleBinding

class AlarmThresholdsAdapter(val list: List<AlarmThreshold>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder branches on them, so
     * the two must agree.
     */
    private var TITLE_TYPE = 0
    private val ITEM_TYPE = 1

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].isTitle) TITLE_TYPE else ITEM_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val threshold = list[position]
        // The holder's class, not the view type, picks the binder, and a holder of any other class
        // is left unbound.
        if (holder is TitleViewHolder) {
            holder.bindData(threshold)
        } else if (holder is ViewHolder) {
            holder.bindData(threshold)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TITLE_TYPE) {
            val binding =
                    ThresholdDetailAdapterTitleBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            holder = TitleViewHolder(binding)
        } else {
            val binding =
                    AlarmThresholdsAdapterItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            holder = ViewHolder(binding)
        }
        return holder
    }

    class TitleViewHolder(val binding: ThresholdDetailAdapterTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads only titleResId, so the -1 ids on header rows are never looked up.
         */
        fun bindData(data: AlarmThreshold) {
            binding.thresholdTitleTextView.setText(data.titleResId)
        }
    }

    class ViewHolder(val binding: AlarmThresholdsAdapterItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: AlarmThreshold) {
            try {
                // Set to visible before each load because holders are reused; otherwise a row
                // hidden by an earlier failed load would stay hidden.
                binding.animIcon.visibility = View.VISIBLE
                binding.animIcon.setImageDrawable(
                        binding.root.context.getDrawable(data.animationResId)
                )
            } catch (e: Exception) {
                // An invalid animation id makes the lookup throw, and the icon is dropped from the
                // layout instead of failing the bind.
                binding.animIcon.visibility = View.GONE
            }
            // Reading a color resource as a drawable gives a plain color fill. This lookup is
            // outside the try, so the id must be valid.
            binding.alarmThresholdContainer.background =
                    binding.root.context.getDrawable(data.bgColorResId)
            binding.alarmThresholdTitle.text =
                    binding.root.context.resources.getString(data.titleResId)
            binding.alarmThresholdText.text =
                    binding.root.context.resources.getString(data.textResId)
        }
    }
}
