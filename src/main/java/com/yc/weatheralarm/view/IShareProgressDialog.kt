/*
 * Callback that lets an owner react when a share progress dialog is dismissed.
 */
package com.yc.weatheralarm.view

interface IShareProgressDialog {
    fun onDialogDismiss()
}
