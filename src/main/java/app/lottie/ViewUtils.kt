/*
 * Groups view helpers in an object whose @JvmStatic members Java calls as ViewUtils.name. The
 * top-level extensions only forward to those members, so every alias behaves the same. Text reads
 * never return null, fades start from alpha 0, and keyboard calls go through InputMethodManager.
 */
package app.lottie

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Small helpers for the account screens: reading form fields, flagging fields as invalid (through
 * the activated state that the field backgrounds react to), keyboard handling, fade-ins and
 * window insets.
 */
object ViewUtils {

    /** The field's text, or "" when it has none. */
    @JvmStatic
    fun textOf(view: TextView): String = view.text?.toString().orEmpty()

    /**
     * getText, readText and text are plain aliases of textOf.
     */
    @JvmStatic
    fun getText(view: TextView): String = textOf(view)

    @JvmStatic
    fun readText(view: TextView): String = textOf(view)

    @JvmStatic
    fun text(view: TextView): String = textOf(view)

    /** The field's text, or null when it is empty. */
    @JvmStatic
    fun textOrNull(view: TextView): String? = textOf(view).ifEmpty { null }

    /**
     * No message or icon appears, and a background without an activated state shows no change.
     */
    @JvmStatic
    fun showError(view: View) {
        view.isActivated = true
    }

    @JvmStatic
    fun hideError(view: View) {
        view.isActivated = false
    }

    /**
     * markError and setErrorState alias showError; clearErrorState aliases hideError.
     */
    @JvmStatic
    fun markError(view: View) = showError(view)

    @JvmStatic
    fun setErrorState(view: View) = showError(view)

    @JvmStatic
    fun clearErrorState(view: View) = hideError(view)

    /** Calls [onChanged] with the new text after every change of the field. */
    @JvmStatic
    fun onTextChanged(view: TextView, onChanged: (CharSequence) -> Unit) {
        // Each call adds another watcher and none is removed here, so two calls on one field run
        // both callbacks on every change.
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only afterTextChanged reports, once the edit is in place; a null Editable is passed
            // on as empty text.
            override fun afterTextChanged(s: Editable?) {
                onChanged(s ?: "")
            }
        })
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding goes by the window token, so any view of the window works, not only the focused
        // field.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // Focus comes first because showSoftInput acts on the focused view. SHOW_IMPLICIT only
        // asks, and the system may refuse.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Makes [view] visible and fades it in over [duration] milliseconds. */
    @JvmStatic
    fun show(view: View, duration: Int) {
        // Alpha drops before the view is shown, so it never flashes opaque; a view that is already
        // visible restarts its fade from 0.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration.toLong()).start()
    }

    /**
     * Shows [first] followed by [second] in [color]; the view starts transparent so that the
     * caller can fade it in.
     */
    @JvmStatic
    fun setAnimatedText(view: TextView, first: String, second: String, color: Int) {
        val text = SpannableStringBuilder(first)
        // start is the length of first, so only second is coloured: first "Weather " (8 chars) and
        // second "alarm" give a span from 8 to 13.
        val start = text.length
        text.append(second)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the colour.
        text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.alpha = 0f
        view.text = text
    }

    /**
     * Sets [root] as the content view of [activity] and pads it by the system bars so that
     * edge-to-edge content stays clear of them.
     */
    @JvmStatic
    fun applyInsets(activity: Activity, root: View) {
        activity.setContentView(root)
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // All four paddings are overwritten by the bar sizes, so padding from the layout is
            // lost once insets arrive.
            v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}

/**
 * These extensions forward to ViewUtils and behave exactly like the members they call.
 */
fun TextView.textOf(): String = ViewUtils.textOf(this)

fun TextView.textString(): String = ViewUtils.textOf(this)

fun TextView.getTextString(): String = ViewUtils.textOf(this)

fun TextView.text(): String = ViewUtils.textOf(this)

fun TextView.textValue(): String = ViewUtils.textOf(this)

fun View.showError() = ViewUtils.showError(this)

fun View.clearError() = ViewUtils.hideError(this)

fun View.setError() = ViewUtils.showError(this)

fun View.setNoError() = ViewUtils.hideError(this)

fun View.setErrorState() = ViewUtils.showError(this)

fun View.clearErrorState() = ViewUtils.hideError(this)

fun markInvalid(view: View) = ViewUtils.showError(view)

fun markValid(view: View) = ViewUtils.hideError(view)

/**
 * Only requests focus; unlike showKeyboard, it leaves the keyboard alone.
 */
fun View.focusField() {
    requestFocus()
}

fun View.showKeyboard() = ViewUtils.showKeyboard(this)

fun TextView.onTextChanged(onChanged: (CharSequence) -> Unit) = ViewUtils.onTextChanged(this, onChanged)

fun applyInsets(activity: Activity, root: View) = ViewUtils.applyInsets(activity, root)

/** Sets [root] as the content view of this activity and pads it by the system bars. */
fun Activity.applyContentView(root: View) = ViewUtils.applyInsets(this, root)

/** Calls [action] with the view on each click. */
fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
