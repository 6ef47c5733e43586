/*
 * A smaller version of the percentage chart: it inflates progress_chart_small and keeps only the
 * bar and the text label. setChartProgress works the same way: it skips unchanged values, tints by
 * threshold, animates from 0 and writes the percent label.
 */
package ch.jalterix.profile.view

import android.content.Context
import android.graphics.PorterDuff
import android.animation.ObjectAnimator
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.core.R

class SmallProgressChart : ConstraintLayout {
   /**
    * Both constructors pass through the three-argument one, so these private vals are always
    * assigned there.
    */
   private val progressBar: ProgressBar
   private val progressText: AppCompatTextView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        View.inflate(context, R.layout.progress_chart_small,this)

        val progressBackground: ProgressBar = findViewById(R.id.progress_background)
        progressBar  = findViewById(R.id.progress)
        progressText  = findViewById(R.id.progress_text)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setChartProgress(progressPercent: Int ) {
        // An unchanged value returns before any tint, animation or label update.
        if(progressBar.progress == progressPercent) return
        // For example, 50 falls in the 26–75 band and turns orange, while 10 turns red.
        if (progressPercent > 75) {
            progressBar.progressDrawable.setColorFilter(
                context.getColor(R.color.green),
                PorterDuff.Mode.SRC_IN
            );

        } else if (progressPercent <= 75 && progressPercent > 25) {
            progressBar.progressDrawable.setColorFilter(
                context.getColor(R.color.orange),
                PorterDuff.Mode.SRC_IN
            );

        }else{
            progressBar.progressDrawable.setColorFilter(
                context.getColor(R.color.red),
                PorterDuff.Mode.SRC_IN
            );
        }
        // Each call restarts from 0, so 90 animates 0→90 over 750 ms.
        val animation = ObjectAnimator.ofInt(progressBar, "progress", 0,progressPercent); // animate from 0 towards that value
        animation.setDuration (750); //in milliseconds
        animation.start();
        // The label shows the target at once, while the bar is still animating.
        progressText.text = "$progressPercent%"
    }


}
