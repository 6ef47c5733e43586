/*
 * Provides an abstract card that pairs a switch with a range slider for one alarm criterion. A
 * subclass supplies sliderData, and init() reads the slider type from XML, fills in bounds, step
 * and unit, builds the slider and wires up the switch. Turning the switch on shows the slider and
 * publishes its values; turning it off resets the slider to defaults and publishes an empty list.
 * Every value change goes through sliderValueChanged, which formats the values, rewrites the title
 * with the selected range and calls onSliderUpdatedListener. On editable sliders a short tap on a
 * thumb opens a dialog for typing that bound, checked by a DecimalDigitsInputFilter that reports
 * back through the NumberValidatorInterface callbacks.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.content.Context
import android.content.res.Resources
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.slider.RangeSlider
import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.LayoutPersonalAlarmSettingsComponentBinding
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.helpers.SliderType
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.view.ExtendedEditText
import com.yc.weatheralarm.view.ExtendedTextView
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.DecimalDigitsInputFilter
import com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent.NumberValidatorInterface
import java.util.Locale
import kotlin.math.abs

const val SWITCH_ID_PREFIX = 7

/**
 * attrs is kept as a property because init() reads the slider type from it after construction.
 */
abstract class CriteriaSliderComponent @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet?,
    var defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr), NumberValidatorInterface {

    /**
     * Formatted text forms of the info text and the bounds. The bounds are parsed back with
     * toFloat(), and a non-null start or end is what lets setUpSlider build the slider.
     */
    var sliderInfoText: String? = null
    var sliderStartValue: String? = null
    var sliderEndValue: String? = null
    /**
     * When set, this positions the normal-value marker, and for WATERLEVEL and WATERDISCHARGE it
     * becomes the default lower bound.
     */
    var sliderNormalValue: String? = null
    var sliderCurrentValue: String? = null

    /**
     * Thumb positions recorded at touch start, compared at touch end to tell a tap from a drag.
     */
    var sliderClickStartValue = 0f
    var sliderClickEndValue = 0f

    var sliderType: SliderType? = null
    /**
     * Inflated and attached during construction, so binding is usable from any subclass method.
     */
    private var layoutBinding: LayoutPersonalAlarmSettingsComponentBinding? = LayoutPersonalAlarmSettingsComponentBinding.inflate(LayoutInflater.from(context), this, true)
    val binding get() = layoutBinding!!
    var criteriaParameters: SliderData? = null
    private var unitValue: String? = null
    /**
     * Millisecond timestamp of the last touch start; a touch shorter than 50 ms counts as a tap.
     */
    var timeClicked = 0L

    /**
     * Kept while the dialog is open so the validator callbacks can reach its error text.
     */
    var dialogView: View? = null
    var sliderStepValue = 1f
    /**
     * Last published selection: empty while the switch is off, otherwise the lower and upper thumb
     * values.
     */
    var values = listOf<Float>()
    var btnApply: ExtendedTextView? = null
    var title: String = ""

    var onSliderUpdatedListener: OnSliderUpdatedCallback? = null
    var criteriaSliderComponentSwitchInterface: CriteriaSliderComponentSwitchInterface? = null

    /**
     * Supplied by each subclass; init() copies it into criteriaParameters and derives bounds,
     * step, unit and title from it.
     */
    abstract var sliderData: SliderData


    /**
     * Replaces the first two characters of the switch's current id with "7" and adds the slider
     * type ordinal; e.g. id 2131362000 with ordinal 3 gives 731362000 + 3 = 731362003.
     */
    fun createSwitchId(): Int {
        return ("7" + binding.componentSwitch.id.toString().substring(2)).toInt() + (sliderType?.ordinal ?: 0)
    }

    fun setSliderUpdatedCallback(listener: OnSliderUpdatedCallback) {
        this.onSliderUpdatedListener = listener
    }

    /**
     * Offsets a view id by the slider type ordinal (0 when the type is unknown), so components
     * inflated from the same layout don't share one id.
     */
    private fun createId(int: Int): Int {
        return (int + (sliderType?.ordinal ?: 0))
    }

    fun deselectSwitch() {
        if (binding.componentSwitch.isChecked)
            binding.componentSwitch.isChecked = false
    }

    /**
     * On uncheck the slider goes back to getDefaultValues() and values becomes empty; on check
     * values is read from the slider and the formatted range is appended to the title. Either way
     * the result goes to the listener, so an empty list tells it the criterion is off.
     */
    private fun resetSavedValues(isSwitchInChecked: Boolean) {
        if (!isSwitchInChecked)
            binding.rangeSlider.values = this@CriteriaSliderComponent.getDefaultValues()

        this@CriteriaSliderComponent.values = if (isSwitchInChecked) binding.rangeSlider.values else listOf()
        binding.componentTitle.text = calculateNumberOfLinesInTitle(title + if (isSwitchInChecked) formatValuesForTitle(this@CriteriaSliderComponent.values[0], this@CriteriaSliderComponent.values[1], context) else "")

        updateViewModelData(this.values)
    }

    /**
     * The listener's order matters: layout first, then values and title, then the current-value
     * label, and only then the outside switch callback, which therefore sees the already updated
     * values.
     */
    open fun setUpSwitch() {
        binding.componentSwitch.id = createSwitchId()
        binding.componentSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.componentSwitch.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            // removeSliderGroup takes true to hide, hence the negation.
            removeSliderGroup(!isChecked)
            resetSavedValues(isChecked)
            binding.tvCurrentValue.isVisible = isChecked
            criteriaSliderComponentSwitchInterface?.switchClicked(isChecked, this@CriteriaSliderComponent)
        }
    }

    /**
     * Does nothing until sliderType is known, so no update is published before init() has parsed
     * it.
     */
    private fun updateViewModelData(values: List<Float>) {
        sliderType?.let { onSliderUpdatedListener?.onSliderUpdated(it, values, this@CriteriaSliderComponent) }
    }

    /**
     * A true argument hides the slider group, the normal-value group and the info text. The
     * limiter runs first, so this hiding wins over its own visibility change. False shows the
     * slider and info text, and leaves the normal-value group to setNormalValueLimiter.
     */
    fun removeSliderGroup(isVisible: Boolean) {
        setNormalValueLimiter()
        if (isVisible)
            binding.normalValueGroup.isVisible = false

        binding.sliderGroup.isVisible = !isVisible
        handleSliderInfo(isVisible)
    }

    /**
     * Only touches the info view when sliderInfoText is set; otherwise its visibility stays as the
     * layout has it.
     */
    private fun handleSliderInfo(isVisible: Boolean) {
        sliderInfoText?.let {
            binding.sliderInfoText.text = sliderInfoText
            binding.sliderInfoText.isVisible = !isVisible
        }
    }

    /**
     * The default ignores values and shows the plain title; subclasses can override this to show
     * them.
     */
    open fun setLabel(values: List<Float>) {
        binding.componentTitle.text = calculateNumberOfLinesInTitle("$title")
    }

    /**
     * Falls back to the defaults when nothing is selected, so callers still get times while the
     * switch is off.
     */
    private fun getTimesSelectedValues(): List<String> {
        return if (values.isEmpty())
            getDefaultValues().map { SliderDataHelper.calculateTimeValue(it) }
        else
            values.map { SliderDataHelper.calculateTimeValue(it) }
    }

    /**
     * Converts each selected or default value to a time string, then rounds it with
     * SliderDataHelper.roundTimeValue.
     */
    fun getTimesData(): List<String> {
        val listOfTimes: MutableList<String> = mutableListOf()
        getTimesSelectedValues().forEach { listOfTimes.add(SliderDataHelper.roundTimeValue(it)) }
        return listOfTimes
    }

    /**
     * Only changes the title while the switch is on. The update is posted to the title's message
     * queue, so the width check runs after the current UI work instead of inline.
     */
    fun appendTitleWithValue(value: String?) {
        if (isSwitchSelected()) {
            binding.componentTitle.post {
                binding.componentTitle.text = calculateNumberOfLinesInTitle(title + (value ?: ""))
            }
        }
    }

    /**
     * Moves the part after ': ' to its own line when the whole title needs more lines than the
     * text up to the colon. Line counts are width / available width + 1: with a 300 px title, a
     * 120 px prefix gives 1 line and a 450 px title gives 2, so 'Name: value' becomes
     * 'Name:\nvalue'. Titles without a colon come back unchanged.
     */
    fun calculateNumberOfLinesInTitle(text: String): String {
        val paint = binding.componentTitle.paint
        // Before layout the measured width is 0; 1 is used instead to avoid division by zero.
        val desiredWidth = if (binding.componentTitle.measuredWidth == 0) 1 else binding.componentTitle.measuredWidth
        var titleToUpdate = text

        if (titleToUpdate.contains(":")) {
            // Takes the text through the colon and the following space; the measurement below
            // drops the last character, so only the text up to the colon is measured.
            val firstQword = titleToUpdate.substring(0, titleToUpdate.indexOf(":")+2)
            val width = paint.measureText(titleToUpdate+" ", 0, titleToUpdate.length + 1).toInt()
            val firstTitleQwordWidth = paint.measureText(firstQword, 0, firstQword.length - 1).toInt()
            val desiredNumberOfLines = firstTitleQwordWidth / desiredWidth + 1
            val calculatedNumberofLines = width / desiredWidth + 1

            if (desiredNumberOfLines < calculatedNumberofLines) {
                val splitTextList = titleToUpdate.split(": ")

                if (splitTextList.size > 1) {
                    titleToUpdate = splitTextList.first() + ":\n" + splitTextList.last()
                }
            }
        }
        return titleToUpdate
    }

    fun updateTitleLabel(text: String) {
        binding.componentTitle.text = text
    }

    /**
     * Builds the slider only when a start or end bound is known and criteriaParameters is set;
     * otherwise the slider group is hidden and sliderValues is ignored.
     */
    fun setUpSlider(sliderValues: List<Float>) {
        val wasAddedFromRecord = sliderStartValue != null || sliderEndValue != null
        if (wasAddedFromRecord && criteriaParameters != null) {
            binding.rangeSlider.id = createId(binding.rangeSlider.id)
            // Bounds and minimum separation are set before the values because Material's
            // RangeSlider rejects values outside valueFrom..valueTo.
            setFromAndToRangeSliderValues()
            setMinSeparationValue()
            binding.rangeSlider.values = sliderValues
            setLabel(binding.rangeSlider.values)
            binding.rangeSlider.addOnChangeListener { rangeSlider, _, _ ->
                sliderValueChanged(rangeSlider)
            }
            // Cleared first so repeated setup doesn't stack touch listeners.
            binding.rangeSlider.clearOnSliderTouchListeners()
            if (criteriaParameters?.isSliderEditable == true) {
                // Refreshed at each touch start so a tap can be undone before the dialog opens.
                var oldValues = values
                binding.rangeSlider.setCustomThumbDrawable(R.drawable.ic_slider_thumb_with_pen)
                binding.rangeSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: RangeSlider) {
                        sliderClickStartValue = slider.values[0]
                        sliderClickEndValue = slider.values[1]
                        timeClicked = System.currentTimeMillis()
                        oldValues = values
                    }

                    // A short tap that barely moves a thumb opens the value entry dialog for that thumb
                    override fun onStopTrackingTouch(slider: RangeSlider) {
                        // A tap must last under 50 ms and move the thumb at most 5% of the range.
                        // step * (range / step * 0.05) reduces to range * 0.05, e.g. 5 for a 0–100
                        // slider.
                        val clickedLeft = if (System.currentTimeMillis() - timeClicked < 50L && slider.focusedThumbIndex == 0) {
                            abs(slider.values[0] - sliderClickStartValue) <= sliderStepValue * (((slider.valueTo - slider.valueFrom) / sliderStepValue) * 0.05f)
                        } else false

                        val clickedRight = (System.currentTimeMillis() - timeClicked < 50L && slider.focusedThumbIndex == 1) && abs(slider.values[1] - sliderClickEndValue) <= sliderStepValue * (((slider.valueTo - slider.valueFrom) / sliderStepValue) * 0.05f)

                        if (clickedLeft || clickedRight) {
                            // Undoes any small movement from the tap, republishes the previous
                            // values, then opens the dialog for the touched thumb.
                            binding.rangeSlider.values = oldValues
                            sliderValueChanged(oldValues)
                            createDialog(clickedLeft, oldValues)
                        }
                    }
                })
            } else {
                binding.rangeSlider.setCustomThumbDrawable(R.drawable.ic_slider_thumb_without_pen)
            }
            // The bound labels show the formatted bound followed by the unit.
            binding.tvStartValue.text = "${sliderStartValue}${sliderUnit}"
            binding.tvEndValue.text = "${sliderEndValue}${sliderUnit}"

            setCurrentValueText()
            setNormalValueText()
        }
        else binding.sliderGroup.isVisible = false
    }

    /**
     * Places the normal-value marker by its share of the start..end range, scaled to the screen
     * width, plus half of range_slider_thumb_radius. For example, start 0, end 200 and normal 50
     * on a 1080 px screen give 270 px plus that half radius. The start and end values must be set
     * whenever a normal value is set.
     */
    fun setNormalValueLimiter() {
        sliderNormalValue?.let {
            binding.normalValueLimiter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(((Resources.getSystem().displayMetrics.widthPixels * ((it.toFloat() - sliderStartValue!!.toFloat()) / (sliderEndValue!!.toFloat() - sliderStartValue!!.toFloat())))+context.resources.getDimensionPixelSize(R.dimen.range_slider_thumb_radius)/2).toInt(), topMargin, rightMargin, bottomMargin)
            }
            // The marker group is shown only while the switch is on.
            if(binding.componentSwitch.isChecked){
                binding.normalValueGroup.isVisible = true
            }
        } ?: run {binding.normalValueGroup.isInvisible = true}
    }

    /**
     * Hooks for subclasses; empty by default.
     */
    open fun setCurrentValueText() {}
    open fun setNormalValueText() {}

    /**
     * WATERLEVEL and WATERDISCHARGE default to normal..end when both are known; every other type
     * uses SliderDataHelper's defaults. Without a type the default is start..start+step with start
     * 0 if unknown, e.g. start 10 and step 0.5 give [10, 10.5].
     */
    fun getDefaultValues(): List<Float> {
        sliderType?.let { type ->
            return when (type) {
                SliderType.WATERLEVEL,
                SliderType.WATERDISCHARGE ->
                    if (sliderNormalValue == null || sliderEndValue == null) SliderDataHelper.getDefaultValues(type)
                    else arrayListOf(sliderNormalValue!!.toFloat(), sliderEndValue!!.toFloat())

                else -> SliderDataHelper.getDefaultValues(type)
            }
        } ?: run {
            val startValue: Float = sliderStartValue?.toFloat() ?: 0f
            return mutableListOf(startValue, startValue + sliderStepValue)
        }
    }

    /**
     * Copies the numeric bounds from criteriaParameters; does nothing while it is null.
     */
    open fun setFromAndToRangeSliderValues() {
        criteriaParameters?.let { slider ->
            binding.rangeSlider.valueFrom = slider.sliderStartValue
            binding.rangeSlider.valueTo = slider.sliderEndValue
        }
    }

    /**
     * A separation of 0 lets both thumbs sit on the same value; subclasses may require a gap.
     */
    open fun setMinSeparationValue() {
        binding.rangeSlider.setMinSeparationValue(0f)
    }

    /**
     * Both overloads run the same chain: format through formatRangeSliderVales, rewrite the title,
     * then pass a mutable copy to the listener. This one reads the live slider, the other an
     * explicit list.
     */
    fun sliderValueChanged(slider: RangeSlider) {
        slider.values.let { value ->
            values = formatRangeSliderVales(value)
            updateTextViewWithValues(values)
            updateViewModelData(values.toMutableList())
        }
    }

    fun sliderValueChanged(values: List<Float>) {
        this.values = formatRangeSliderVales(values)
        updateTextViewWithValues(this.values)
        updateViewModelData(this.values.toMutableList())
    }

    /**
     * Identity by default; subclasses can adjust the values before they are stored and published.
     */
    open fun formatRangeSliderVales(values: List<Float>): List<Float> {
        return values
    }

    /**
     * An empty list leaves just the plain title; otherwise dataValues needs at least two entries.
     */
    open fun updateTextViewWithValues(dataValues: List<Float>) {
        val valuesSet = if (dataValues.isNotEmpty()) formatValuesForTitle(dataValues[0], dataValues[1], context) else ""
        appendTitleWithValue(valuesSet)
    }

    /**
     * When the lower value equals the slider start, only the upper limit is shown, as ': < upper';
     * otherwise the text is ': lower - upper'. The unit follows only the upper value.
     */
    open fun formatValuesForTitle(fl: Float, fl1: Float, context: Context): String {
        return if (fl == sliderStartValue?.toFloat())
            ": < " + formatValue(fl1, true)
        else
            ": " + formatValue(fl, false) + " - " + formatValue(fl1, true)
    }

    /**
     * Rounds through SliderDataHelper.calculateValue using the step truncated to Int (0.5 becomes
     * 0), and appends sliderUnit when showUnit is set.
     */
    open fun formatValue(value: Float, showUnit: Boolean = true, isRangeValue: Boolean = false): String {
        return SliderDataHelper.calculateValue(value, sliderStepValue.toInt()).toString() + if (showUnit) sliderUnit else ""
    }

    /**
     * Opens a value entry dialog for one thumb; isFirstThumbEdit picks the lower thumb, and values
     * holds the selection from before the tap.
     */
    fun createDialog(isFirstThumbEdit: Boolean, values: List<Float>) {
        val dialog = AlertDialog.Builder(context, 2132082698)
        val inflater = LayoutInflater.from(context)

        dialogView = inflater.inflate(R.layout.enter_value_dialog, null)
        dialog.setView(dialogView)

        val dialogInterface = dialog.create()
        dialogInterface.showWithDisabledOutsideTouch()


        dialogView?.findViewById<ExtendedTextView?>(R.id.alertTitle)?.run {
            if (isFirstThumbEdit)
                text = context.getString(com.yc.weatheralarm.core.R.string.Range_Slider_Min_Value_Dialog_Title)
            else
                text = context.getString(com.yc.weatheralarm.core.R.string.Range_Slider_Max_Value_Dialog_Title)
        }

        val valueEditText = dialogView?.findViewById<ExtendedEditText?>(R.id.etValue)
        valueEditText?.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED)
            if (isFirstThumbEdit) {
                // The lower thumb may range from the slider start up to the current upper value.
                // The filter gets 5, the step's decimal places, these limits and this component as
                // its NumberValidatorInterface.
                filters = arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        5,
                        getDecimalPlaces(sliderStepValue),
                        sliderStartValue?.toFloat() ?: 0f,
                        values[1],
                        this@CriteriaSliderComponent
                    )
                )
                setText(formatValue(values[0], false))
            } else {
                // The upper thumb may range from the current lower value up to the slider end.
                filters = arrayOf<InputFilter>(
                    DecimalDigitsInputFilter(
                        5,
                        getDecimalPlaces(sliderStepValue),
                        values[0],
                        sliderEndValue?.toFloat() ?: 0f,
                        this@CriteriaSliderComponent
                    )
                )
                setText(formatValue(values[1], false))
            }
        }

        dialogView?.findViewById<ExtendedTextView?>(R.id.btnApply).let { button ->
            btnApply = button
            button?.setOnClickListener {
                val enteredText = (valueEditText?.text).toString()
                // Empty input shows the error with the full slider range and keeps the dialog
                // open.
                if (enteredText.isEmpty())
                    incorrectValueEntered(sliderStartValue?.toFloat() ?: 0f, sliderEndValue?.toFloat() ?: 0f)
                else {
                    // Only the edited thumb is replaced; setDataValues turns the switch on and
                    // publishes the pair.
                    if (isFirstThumbEdit)
                        setDataValues(mutableListOf(enteredText.toFloat(), values[1]))
                    else
                        setDataValues(mutableListOf(values[0], enteredText.toFloat()))
                    dialogInterface.dismiss()
                }

            }
        }
        dialogView?.findViewById<ExtendedTextView?>(R.id.btnCancel)?.setOnClickListener {
            dialogInterface.dismiss()
        }
    }

    /**
     * Validator callback: hides the error text and re-enables Apply.
     */
    override fun correctValueEntered() {
        dialogView?.findViewById<ExtendedTextView?>(R.id.alertSubtitle).run {
            this?.isVisible = false
        }
        btnApply?.isEnabled = true
    }

    /**
     * Validator callback: shows the allowed range in the error text and disables Apply until a
     * valid value is typed.
     */
    override fun incorrectValueEntered(minValue: Float, maxValue: Float) {
        dialogView?.findViewById<ExtendedTextView?>(R.id.alertSubtitle).apply {
            this?.isVisible = true
            this?.text = context.getString(
                com.yc.weatheralarm.core.R.string.Range_Slider_Dialog_Error_Message,
                formatValue(minValue, false),
                formatValue(maxValue, false)
            )
        }
        btnApply?.isEnabled = false
    }

    /**
     * Counts digits after the point in the float's string form: 0.5 gives 1, 0.25 gives 2, whole
     * numbers give 0.
     */
    fun getDecimalPlaces(value: Float): Int {
        return if (value != value.toInt().toFloat())
            value.toString().length - value.toString().indexOf('.') - 1
        else 0
    }

    fun isNotEmpty(): Boolean {
        return binding.componentTitle.text.isNotEmpty()
    }

    fun isSwitchSelected(): Boolean {
        return binding.componentSwitch.isChecked
    }

    /**
     * Must be called after construction, once sliderData is available. The type name is uppercased
     * with Locale.US so it matches the enum constant under any device locale; a missing or unknown
     * name makes valueOf throw.
     */
    fun init() {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CriteriaOptionView, 0, 0)
        val type = typedArray.getString(0) ?: ""
        typedArray.recycle()
        sliderType = SliderType.valueOf(type.uppercase(Locale.US))
        criteriaParameters = sliderData
        criteriaParameters?.let { slider ->
            sliderStartValue = formatValue(slider.sliderStartValue)
            sliderEndValue = formatValue(slider.sliderEndValue)
            sliderStepValue = slider.sliderStepValue
            // A unit of "-1" means no unit.
            sliderUnit = if (slider.sliderUnit != "-1") slider.sliderUnit else ""
            // setUpSlider runs before title is set, so its setLabel sees an empty title; the next
            // lines write the real one.
            setUpSlider(getDefaultValues())
            title = context.resources.getString(slider.title)
            binding.componentTitle.text = title
            appendTitleWithValue(slider.text?.let { context.getString(it.toInt()) } ?: "")
            setUpSwitch()
        }
    }

    /**
     * Empty data turns the switch off, which resets the slider through the switch listener.
     * Otherwise the switch is turned on, and its listener runs only on an actual change. The
     * slider is then moved, and sliderValueChanged republishes the data, replacing whatever the
     * listener read from the old position.
     */
    fun setDataValues(data: List<Float>) {
        values = data
        if (data.isEmpty())
            binding.componentSwitch.isChecked = false
        else {
            binding.componentSwitch.isChecked = true
            binding.rangeSlider.values = data
            sliderValueChanged(binding.rangeSlider)
        }
    }

    /**
     * Empty string when no unit has been set.
     */
    var sliderUnit: String
        get() = unitValue?.let { "$it" } ?: ""
        set(value) {
            unitValue = value
        }


}
