/*
 * Shows an alarm list as a short strip of squares: positions 0 to 2 are always alarm squares, and
 * position 3 is either a fourth alarm or, when there are more than four alarms, a count square for
 * the rest. Any position beyond 3 gets an empty square. For example, 5 alarms give three alarm
 * squares, a count square showing 2, then one empty square. Every square, of any type, reports
 * taps through the same AlarmSquaresInterface callback.
 */
package com.yc.weatheralarm.fragments.detail.location

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yc.weatheralarm.databinding.AlarmSquareEmptyViewBinding
import com.yc.weatheralarm.databinding.AlarmSquareViewBinding
import com.yc.weatheralarm.databinding.NumberSquareViewBinding
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.IAlarm

import java.util.LinkedList

class AlarmSquaresListAdapter(private val alarms: LinkedList<IAlarm>, private val alarmSquaresInterface: AlarmSquaresInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ALARM_TYPE = 100
    private val NUMBER_TYPE = 101
    private val EMPTY_TYPE = 102

    /**
     * Returns the adapter's own list typed as read-only rather than a copy, so later adds and
     * removes show through.
     */
    val currentAlarms: List<IAlarm> get() {
        return alarms
    }

    fun addElement(iAlarm: IAlarm) {
        alarms.add(iAlarm)
        AlarmHelper.sortAlarms(alarms)
        // A full refresh is used because sorting may move the new alarm to any position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return alarms.size
    }

    /**
     * With exactly 4 alarms, position 3 stays an alarm square; with 5 or more it becomes the count
     * square.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < 3) {
            ALARM_TYPE
        } else if (position == 3 && alarms.size <= 4) {
            ALARM_TYPE
        } else if (position == 3 && alarms.size > 4) {
            NUMBER_TYPE
        } else {
            EMPTY_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Set on every bind so recycled views of all three types keep forwarding clicks.
        holder.itemView.setOnClickListener {
            alarmSquaresInterface.squareClicked()
        }

        if (holder is SquareAlarmViewHolder) {
            holder.bind(alarms[position])
        } else if (holder is SquareNumberViewHolder) {
            // subList is a live view of alarms, so the descending priority sort below reorders
            // positions 3 onward in the adapter's own list. NUMBER_TYPE only occurs when there are
            // more than 4 alarms, so this holds at least two items and first() cannot fail.
            val extraAlarms = alarms.subList(3, alarms.size)
            extraAlarms.sortByDescending { iAlarm -> iAlarm.priority }
            holder.bind(extraAlarms.size, AlarmHelper.getAlarmColor(extraAlarms.first()))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ALARM_TYPE) {
            val binding = AlarmSquareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SquareAlarmViewHolder(binding)
        } else if (viewType == NUMBER_TYPE) {
            val binding = NumberSquareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SquareNumberViewHolder(binding)
        } else if (viewType == EMPTY_TYPE) {
            val binding = AlarmSquareEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SquareEmptyViewHolder(binding)
        }
        // Fallback for any view type not matched above; it produces an empty square.
        val binding = AlarmSquareEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SquareEmptyViewHolder(binding)
    }

    fun removeAt(position: Int) {
        alarms.removeAt(position)
        // A full refresh because a removal can change which positions show an alarm, count or
        // empty square.
        notifyDataSetChanged()
    }
}
