/*
 * Shows a fire alarm and its related fire alarms in a frameless dialog that does not close on
 * outside touches. newInstance puts both in the argument bundle and keeps the callback in a field.
 * onCreateView reads them back and passes them, with the callback, to the inflated layout when it
 * is a FireMapAlarmLayout. When the dialog is dismissed, the callback is notified unless the host
 * activity is missing, finishing or destroyed. onResume widens the window to full width.
 */
package com.yc.weatheralarm.maps

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.view.detailfloatingbutton.FireAlarmData
import com.yc.weatheralarm.view.detailfloatingbutton.FireMapAlarmLayout
import com.yc.weatheralarm.view.detailfloatingbutton.IFireMapLayout

class AlarmFireDialogFragment : DialogFragment() {

    /**
     * The callback lives only in memory, not in the arguments, so a fragment rebuilt from saved
     * state has a null callback and neither the layout nor onDismiss reports anything.
     */
    private var callback: IFireMapLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fire_map_alarm_dialog_layout, container, false)
        // The typed Bundle getters are only available from API 33 on
        val alarm: FireAlarmData? = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ALARM, FireAlarmData::class.java)
        } else {
            arguments?.getParcelable(ALARM)
        }
        val alarmList: List<WOFireAlarm>? = if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(ALARM_LIST, WOFireAlarm::class.java)
        } else {
            arguments?.getParcelableArrayList(ALARM_LIST)
        }

        // Data is applied only when both arguments are present and the list has at least one
        // entry; otherwise the inflated layout is returned unfilled.
        if (alarm != null && alarmList != null && alarmList.isNotEmpty()) {
            val layout: FireMapAlarmLayout? = view as? FireMapAlarmLayout
            layout?.setData(alarm, alarmList.toList())
            layout?.iFireMaLayout = callback
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // No notification when the fragment is detached or the host is finishing or destroyed.
        if (activity == null) return
        if (!(activity!!.isFinishing || activity!!.isDestroyed)) {
            callback?.alarmsListsDismissed()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setCallback(callback: IFireMapLayout?) {
        this.callback = callback
    }

    companion object {
        fun newInstance(
            alarm: FireAlarmData,
            fireAlarms: List<WOFireAlarm>,
            callback: IFireMapLayout
        ): AlarmFireDialogFragment {
            val args = Bundle()
            val dialog = AlarmFireDialogFragment()
            dialog.setStyle(STYLE_NO_FRAME, R.style.AlarmDialog)
            dialog.setCallback(callback)
            args.putParcelable(ALARM, alarm)
            // The list is copied into an ArrayList because the Bundle setter accepts only that
            // type.
            args.putParcelableArrayList(ALARM_LIST, ArrayList(fireAlarms))
            dialog.arguments = args
            return dialog
        }
    }
}
