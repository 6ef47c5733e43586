/*
 * Shows a percentage as a colour-coded, animated progress bar with a text label, by inflating
 * progress_chart into itself. The two-argument constructor passes style 0 to the three-argument
 * one, which inflates the layout and looks up the three child views before setChartProgress can
 * use them. setChartProgress tints the bar by threshold, animates it from 0 to the target and
 * updates the label.
 */
package ch.jalterix.profile.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.core.R

class ProgressChart : ConstraintLayout {

    lateinit var progressPercentText: AppCompatTextView
    lateinit var statsProgres: ProgressBar
    lateinit var backgroundProgres: ProgressBar

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Inflation must come first, because the children exist only after inflate attaches them
        // to this view.
        View.inflate(context, R.layout.progress_chart, this).also {
            backgroundProgres = this.findViewById(R.id.progress_background)
            statsProgres  = this.findViewById(R.id.progress)
            progressPercentText  = this.findViewById(R.id.progress_text)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setChartProgress(progressPercent: Int ) {
            // Repeating the current value returns early, so the bar is neither re-tinted nor
            // restarted from 0.
            if(statsProgres.progress == progressPercent) return
        // Above 75 is green, 26 to 75 is orange, and 25 or less (including 0 and negatives) is
        // red, so 76 is green, 75 orange and 25 red.
        if (progressPercent > 75) {
            statsProgres.progressDrawable.setColorFilter(
                    context.getColor(R.color.green),
                    PorterDuff.Mode.SRC_IN
            );

        } else if (progressPercent <= 75 && progressPercent > 25) {
            statsProgres.progressDrawable.setColorFilter(
                    context.getColor(R.color.orange),
                    PorterDuff.Mode.SRC_IN
            );

        } else{
            statsProgres.progressDrawable.setColorFilter(
                    context.getColor(R.color.red),
                    PorterDuff.Mode.SRC_IN
            );
        }

        // The "progress" property makes the animator call setProgress, and every call restarts
        // from 0, so 60 animates 0→60 over 750 ms.
        val animation = ObjectAnimator.ofInt(statsProgres, "progress", 0,progressPercent); // animate from 0 towards that value
        animation.setDuration (750); //in milliseconds
        animation.start();
        // The label shows the target at once, before the animation reaches it.
        progressPercentText.text = "$progressPercent%"
    }


}
