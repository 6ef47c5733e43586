/*
 * Callback pair for showing and hiding a web page's full-screen custom view.
 */
package com.yc.weatheralarm.view

import android.view.View
import android.webkit.WebChromeClient

interface VideoViewCallBack {
    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)

    fun onHideCustomView()
}
