/*
 * Extension that builds a text-change observable for this TextView.
 */
package app.rx.text

import android.widget.TextView

fun TextView.textChanges(): TextViewChangesObservable = TextViewChangesObservable(this)
