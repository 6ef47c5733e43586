/*
 * Implements TextView.OnEditorActionListener by forwarding the view, action id and key event to
 * AppExtensionsKt.handleEditorAction and returning its boolean result unchanged.
 */
package com.yc.weatheralarm.model;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return AppExtensionsKt.handleEditorAction(textView, actionId, keyEvent);
    }
}
