/*
 * Draws an eight-line wind rose with its direction labels and lets the user toggle directions by
 * tapping, keeping the choice in one ordered set. A tap is mapped to a quadrant of the content
 * area and then to the nearer of that quadrant's two directions, and the matching entry is added
 * or removed. Each toggle reports the live set to the registered callback and to
 * PersonalAlarmsViewModel when the host is PersonalAlarmsActivity, then redraws. Saved values are
 * loaded through updateSavedValues, which replaces the whole set, and onDraw picks the highlighted
 * paints from set membership.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.PersonalAlarmsViewModel
import com.yc.weatheralarm.model.WindDirection
import kotlin.math.abs

class WindDirectionView : View {


    /**
     * Fallbacks only; init overwrites both from the styled attributes.
     */
    private var textPaintTextSize: Float = 50f
    private var textPaintStrokeWidth: Float = 4f
    /**
     * Pixel amounts from dimension resources; adding them to the negative line lengths shortens
     * the lines so labels fit past their ends.
     */
    private var verticalAndHorizontalCorrection = 0
    private var crossSideCorrection = 0
    private var crossSideTextCorrection = 0
    private var selectedWindDirectionsCallback: WindDirectionSelectionCallback? = null
    private lateinit var directionPaint: Paint
    private lateinit var selectedDirectionPaint: Paint
    private lateinit var textPaint: TextPaint
    private lateinit var selectedTextPaint: TextPaint
    /**
     * Initialised from WindDirection.getDefaultDirectionValues(), so every selection change writes into
     * that shared set as well; updateWindDirectionList relies on it when falling back to the
     * defaults.
     */
    private val _selectedDirections: LinkedHashSet<WindDirection> = WindDirection.getDefaultDirectionValues()

    val selectedDirections: Set<WindDirection>
        get() = _selectedDirections

    private var readOnly = false

    /**
     * Returns a negative length because the line is drawn straight up from the centre before the
     * canvas is rotated; e.g. contentHeight 400 and a correction of 20 give -200 + 20 = -180, a
     * 180 px line. The diagonals use the height, like N and S.
     */
    private fun getDirectionLineDimension(
        windDirection: WindDirection,
        contentWidth: Int,
        contentHeight: Int
    ): Float {
        return when (windDirection) {
            WindDirection.N -> -contentHeight / 2f + verticalAndHorizontalCorrection
            WindDirection.S -> -contentHeight / 2f + verticalAndHorizontalCorrection
            WindDirection.E -> -contentWidth / 2f + verticalAndHorizontalCorrection
            WindDirection.W -> -contentWidth / 2f + verticalAndHorizontalCorrection
            WindDirection.NE -> -contentHeight / 2f + crossSideCorrection
            WindDirection.SE -> -contentHeight / 2f + crossSideCorrection
            WindDirection.SW -> -contentHeight / 2f + crossSideCorrection
            WindDirection.NW -> -contentHeight / 2f + crossSideCorrection
        }
    }

    private fun getDirectionPaintForSelection(windDirection: WindDirection): Paint =
        if (_selectedDirections.contains(windDirection)) selectedDirectionPaint else directionPaint


    /**
     * Straight directions get a positive distance (the negated line length) and diagonals a
     * negative one pushed a further crossSideTextCorrection outward; onDraw flips signs per label.
     * Example: height 400, crossSideCorrection 20, crossSideTextCorrection 10 gives -180 - 10 =
     * -190 for NE.
     */
    private fun getTextCoordinateAlongDirectionLine(
        windDirection: WindDirection,
        contenWidth: Int,
        contentHeight: Int
    ): Float {
        return when (windDirection) {
            WindDirection.N -> -getDirectionLineDimension(windDirection, contenWidth, contentHeight)
            WindDirection.S -> -getDirectionLineDimension(windDirection, contenWidth, contentHeight)
            WindDirection.E -> -getDirectionLineDimension(windDirection, contenWidth, contentHeight)
            WindDirection.W -> -getDirectionLineDimension(windDirection, contenWidth, contentHeight)
            WindDirection.NE -> getDirectionLineDimension(
                windDirection,
                contenWidth,
                contentHeight
            ) - crossSideTextCorrection
            WindDirection.SE -> getDirectionLineDimension(
                windDirection,
                contenWidth,
                contentHeight
            ) - crossSideTextCorrection
            WindDirection.SW -> getDirectionLineDimension(
                windDirection,
                contenWidth,
                contentHeight
            ) - crossSideTextCorrection
            WindDirection.NW -> getDirectionLineDimension(
                windDirection,
                contenWidth,
                contentHeight
            ) - crossSideTextCorrection
        }

    }

    private fun getTextPaintForSelection(windDirection: WindDirection): Paint =
        if (_selectedDirections.contains(windDirection)) selectedTextPaint else textPaint

    /**
     * Both measures use the unselected paint; the selected paint has the same text size, so the
     * bounds match either way.
     */
    private fun getTextHeight(text: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect.height()
    }

    private fun getTextWidth(text: String): Int {
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        return rect.width()
    }


    // Each quadrant is split between its straight and its diagonal direction;
    // integer cross products decide which side of the split the touch point lies on.
    private fun selectDirectionForTouchPosition(x: Int, y: Int) {
        // Points on the centre axes or the outer edges fall into no quadrant and toggle nothing.
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val centerX = contentWidth / 2
        val centerY = contentHeight / 2

        // Worked example for a 400x400 area with centre 200,200: touch 190,20 gives px 10, py 180;
        // 200*10 < 180*200 puts it on the vertical side of the corner diagonal, then 2000 < 34000
        // selects N. Touch 60,100 gives px 140, py 100; 28000 is not below 20000, so the
        // horizontal side is taken, and 20000 is not below 8000, so NW is selected.
        if (x in (1 until centerX) && y in (1 until centerY)) {
            val px = centerX - x
            val py = centerY - y
            // Compares the slope py/px with the slope centerY/centerX of the line to the top-left
            // corner.
            if (centerY * px < py * centerX) {
                if (abs(0 - (0 - centerY) * px) < abs(centerX * (0 - y) - (0 - x) * centerY)) {
                    selectOrDeselectDirections(WindDirection.N)
                } else {
                    selectOrDeselectDirections(WindDirection.NW)
                }
            } else {
                if (abs((0 - centerX) * py) < abs((0 - y) * centerX - (0 - x) * centerY)) {
                    selectOrDeselectDirections(WindDirection.W)
                } else {
                    selectOrDeselectDirections(WindDirection.NW)
                }
            }
        } else if (x in (centerX + 1 until contentWidth) && y in (1 until centerY)) {
            val dy = 0 - centerY
            val dx = contentWidth - centerX
            if ((contentWidth - x) * dy < (0 - y) * dx) {
                val cross = (centerX - x) * dy
                if (abs(0 - cross) < abs(dx * (centerY - y) - cross)) {
                    selectOrDeselectDirections(WindDirection.N)
                } else {
                    selectOrDeselectDirections(WindDirection.NE)
                }
            } else {
                val cross = (centerY - y) * dx
                if (abs(cross) < abs(cross - (centerX - x) * dy)) {
                    selectOrDeselectDirections(WindDirection.E)
                } else {
                    selectOrDeselectDirections(WindDirection.NE)
                }
            }
        } else if (x in (1 until centerX) && y in (centerY + 1 until contentHeight)) {
            val dy = contentHeight - centerY
            val dx = 0 - centerX
            if ((0 - x) * dy < (contentHeight - y) * dx) {
                val cross = (centerX - x) * dy
                if (abs(0 - cross) < abs(dx * (centerY - y) - cross)) {
                    selectOrDeselectDirections(WindDirection.S)
                } else {
                    selectOrDeselectDirections(WindDirection.SW)
                }
            } else {
                val cross = (centerY - y) * dx
                if (abs(cross) < abs(cross - (centerX - x) * dy)) {
                    selectOrDeselectDirections(WindDirection.W)
                } else {
                    selectOrDeselectDirections(WindDirection.SW)
                }
            }
        } else if (x in (centerX + 1 until contentWidth) && y in (centerY + 1 until contentHeight)) {
            val dy = contentHeight - centerY
            val dx = contentWidth - centerX
            if ((contentWidth - x) * dy < (contentHeight - y) * dx) {
                val py = centerY - y
                // Same neighbour test as the top-right quadrant, using the line from the centre to
                // the bottom-right corner.
                if (abs(dx * py) < abs(dx * py - (centerX - x) * dy)) {
                    selectOrDeselectDirections(WindDirection.E)
                } else {
                    selectOrDeselectDirections(WindDirection.SE)
                }
            } else {
                val cross = (centerX - x) * dy
                if (abs(0 - cross) < abs(dx * (centerY - y) - cross)) {
                    selectOrDeselectDirections(WindDirection.S)
                } else {
                    selectOrDeselectDirections(WindDirection.SE)
                }
            }
        }
    }

    /**
     * The callback receives the backing set itself rather than a copy, so a receiver that keeps it
     * sees every later toggle.
     */
    private fun selectOrDeselectDirections(windDirection: WindDirection) {
        if (_selectedDirections.contains(windDirection)) {
            _selectedDirections.remove(windDirection)
        } else {
            _selectedDirections.add(windDirection)
        }
        selectedWindDirectionsCallback?.let {
            it.windDirectionsSelectionChanged(_selectedDirections)
        }
        updateViewModelList()
    }

    /**
     * Does nothing unless the view sits in PersonalAlarmsActivity; going through the activity's
     * own store and factory returns the activity-scoped instance that the activity also reads.
     */
    private fun updateViewModelList(){
        (context as? PersonalAlarmsActivity)?.run {
            val viewModel : PersonalAlarmsViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[PersonalAlarmsViewModel::class]
            viewModel.updateSelectedWindDirection(_selectedDirections)
        }
    }
    /**
     * The canvas is moved to the middle of the content size; save before the loop and restore
     * after it undo the eight 45° turns, so the labels below are placed in the unrotated centred
     * frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        canvas.translate(contentWidth / 2f, contentHeight / 2f)
        canvas.save()
        // Canvas.rotate turns clockwise, so the constant at index i gets the line i*45° clockwise
        // from straight up; the enum's declaration order therefore decides which line gets which
        // direction's paint.
        for (windDirection in WindDirection.values()) {
            canvas.drawLine(
                0f, 0f, 0f, getDirectionLineDimension(
                    windDirection, contentWidth, contentHeight
                ), getDirectionPaintForSelection(windDirection)
            )
            canvas.rotate(45f)
        }

        canvas.restore()
        // With centre alignment each x is the label's middle; N sits above its line end by the
        // line length plus half the text height.
        canvas.drawText(
            "N",
            0f,
            -getTextCoordinateAlongDirectionLine(WindDirection.N, contentWidth, contentHeight) - getTextHeight(
                "N"
            ) / 2f,
            getTextPaintForSelection(WindDirection.N)
        )
        canvas.drawText(
            "NE",
            -getTextCoordinateAlongDirectionLine(
                WindDirection.NE, contentWidth, contentHeight
            ) - getTextHeight("NE"),
            getTextCoordinateAlongDirectionLine(WindDirection.NE, contentWidth, contentHeight) + getTextWidth(
                "NE"
            ),
            getTextPaintForSelection(WindDirection.NE)
        )
        canvas.drawText(
            "E",
            getTextCoordinateAlongDirectionLine(WindDirection.E, contentWidth, contentHeight) + getTextWidth(
                "E"
            ),
            getTextHeight("E") / 2f,
            getTextPaintForSelection(WindDirection.E)
        )
        // SE uses the same negated value for both x and y, placing it down and right on the
        // diagonal.
        canvas.drawText(
            "SE",
            -getTextCoordinateAlongDirectionLine(
                WindDirection.SE,
                contentWidth,
                contentHeight
            ) - getTextHeight(
                "SE"
            ),
            -getTextCoordinateAlongDirectionLine(
                WindDirection.SE,
                contentWidth,
                contentHeight
            ) - getTextHeight(
                "SE"
            ),
            getTextPaintForSelection(WindDirection.SE)
        )
        // fontMetrics.bottom is added so the glyphs of S clear the end of the downward line.
        canvas.drawText(
            "S",
            0f,
            getTextCoordinateAlongDirectionLine(WindDirection.S, contentWidth, contentHeight) + getTextHeight(
                "S"
            ) + textPaint.fontMetrics.bottom,
            getTextPaintForSelection(WindDirection.S)
        )
        canvas.drawText(
            "SW",
            getTextCoordinateAlongDirectionLine(WindDirection.SW, contentWidth, contentHeight) + getTextHeight(
                "SW"
            ) - textPaint.fontMetrics.bottom,
            -getTextCoordinateAlongDirectionLine(
                WindDirection.SW,
                contentWidth,
                contentHeight
            ) - getTextHeight(
                "SW"
            ),
            getTextPaintForSelection(WindDirection.SW)
        )
        canvas.drawText(
            "W",
            -getTextCoordinateAlongDirectionLine(WindDirection.W, contentWidth, contentHeight) - getTextWidth(
                "W"
            ),
            getTextHeight("W") / 2f,
            getTextPaintForSelection(WindDirection.W)
        )
        canvas.drawText(
            "NW",
            getTextCoordinateAlongDirectionLine(WindDirection.NW, contentWidth, contentHeight) + getTextHeight(
                "NW"
            ),
            getTextCoordinateAlongDirectionLine(
                WindDirection.NW,
                contentWidth,
                contentHeight
            ) + getTextHeight(
                "NW"
            ) + 2 * textPaint.fontMetrics.bottom,
            getTextPaintForSelection(WindDirection.NW)
        )

    }

    /**
     * Returning false on ACTION_DOWN in read-only mode means this view gets no further events of
     * that gesture, so the ACTION_UP toggle never runs; otherwise true keeps the gesture coming. A
     * null event throws.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> if (readOnly) return false
            // Selection happens on release, then invalidate redraws with the new paints.
            MotionEvent.ACTION_UP -> {
                selectDirectionForTouchPosition(event.x.toInt(), event.y.toInt())
                invalidate()
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    /**
     * An existing non-empty selection is reported at once, so a newly attached receiver starts in
     * sync; an empty set is not reported.
     */
    fun setWindDirectionsChangeCallback(windDirectionSelectionCallback: WindDirectionSelectionCallback) {
        selectedWindDirectionsCallback = windDirectionSelectionCallback
        if (_selectedDirections.isNotEmpty()) {
            selectedWindDirectionsCallback?.let {
                it.windDirectionsSelectionChanged(_selectedDirections)
            }
        }
    }

    /**
     * Null or an empty list leaves nothing selected. The view model is updated and the view
     * redrawn, but the callback is not told.
     */
    fun updateSavedValues(directionSet: List<WindDirection>? = null) {
        _selectedDirections.clear()
        directionSet?.let {
            _selectedDirections.addAll(it)
        }

        updateViewModelList()
        invalidate()
    }

    /**
     * toList takes a snapshot before updateSavedValues clears the set; without it the refill would
     * read the already emptied set and lose the selection.
     */
    fun updateWindDirectionList() {
        if (_selectedDirections.isEmpty()) {
            updateSavedValues(WindDirection.getDefaultDirectionValues().toList())
        } else {
            updateSavedValues(_selectedDirections.toList())
        }
    }

    /**
     * Every constructor runs init, which assigns the lateinit paints that onDraw and the text
     * measures read.
     */
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Text size defaults to 50 px and line stroke to 4 when the attributes are absent; recycle
     * releases the TypedArray after reading.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.WindDirectionView, 0, 0)
        textPaintTextSize = array.getDimensionPixelSize(R.styleable.WindDirectionView_windDirectionTextSize, 50).toFloat()
        textPaintStrokeWidth = array.getFloat(R.styleable.WindDirectionView_windDirectionStrokeWidth, 4f)
        array.recycle()


        verticalAndHorizontalCorrection =
            context.resources.getDimensionPixelSize(R.dimen.nort_south_direction_corection)
        crossSideCorrection = context.resources.getDimensionPixelSize(R.dimen.cross_direction_corection)
        crossSideTextCorrection = context.resources.getDimensionPixelSize(R.dimen.cross_text_direction_corection)

        directionPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = context.getColor(R.color.color_weatherView_black)
            strokeWidth = textPaintStrokeWidth
        }

        // Selected lines use a fixed 6 px stroke regardless of the styled stroke width.
        selectedDirectionPaint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = context.getColor(com.yc.weatheralarm.core.R.color.personalAlarm)
            strokeWidth = 6f
        }
        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.CENTER
            textSize = textPaintTextSize
            color = context.getColor(R.color.color_weatherView_black)
        }

        selectedTextPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.CENTER
            textSize = textPaintTextSize
            color = context.getColor(R.color.colorWindDirectionSelected)
        }
    }

    /**
     * Receives the backing set after each tap toggle and once when registered with a non-empty
     * selection.
     */
    interface WindDirectionSelectionCallback {
        fun windDirectionsSelectionChanged(selectedDirectionsSet: Set<WindDirection>)
    }
}
