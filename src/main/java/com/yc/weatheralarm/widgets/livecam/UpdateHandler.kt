/*
 * Reschedules the live-camera update alarm after this app's package is replaced. It accepts either
 * the own-package broadcast or a general replace broadcast whose data names this package.
 * Exceptions are printed and swallowed.
 */
package com.yc.weatheralarm.widgets.livecam

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateHandler : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		try{
			if(intent.action != null){
				if(
					intent.action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) ||
					(
					Intent.ACTION_PACKAGE_REPLACED == intent.action &&
					intent.data?.schemeSpecificPart == context.packageName
					)
				){
					LivecamWidgetAlarmManagerHelper.scheduleWidgetUpdate(context)
				}
			}
		}catch(ex: java.lang.Exception){
			ex.printStackTrace()
		}
	}

}
