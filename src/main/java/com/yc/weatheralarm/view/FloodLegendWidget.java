/*
 * Legend of five flood danger levels, from very high down to none. Each row is a card from
 * widget_flood_legend whose label gets the level's colour and title. All three constructors run
 * the same init, and getLevelView lets callers fetch a card by its id.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;

public class FloodLegendWidget extends LinearLayout {

	public FloodLegendWidget(Context context) {
		super(context);
		init();
	}

	public FloodLegendWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloodLegendWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.widget_flood_legend, this);

		// Steps run from 1 for very high to 5 for none, so the bars get shorter as the danger
		// falls.
		View levelCard4 = findViewById(R.id.idAlarmItemLevel4);
		setViewParams(levelCard4, getContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelVeryHigh), com.yc.weatheralarm.core.R.string.Danger_Level_VeryHigh_Title, 1);

		View levelCard3 = findViewById(R.id.idAlarmItemLevel3);
		setViewParams(levelCard3, getContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelHigh), com.yc.weatheralarm.core.R.string.Danger_Level_High_Title, 2);

		View levelCard2 = findViewById(R.id.idAlarmItemLevel2);
		setViewParams(levelCard2, getContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelModerate), com.yc.weatheralarm.core.R.string.Danger_Level_Moderate_Title, 3);

		View levelCard1 = findViewById(R.id.idAlarmItemLevel1);
		setViewParams(levelCard1, getContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelLow), com.yc.weatheralarm.core.R.string.Danger_Level_Low_Title, 4);

		View levelCard0= findViewById(R.id.idAlarmItemLevel0);
		setViewParams(levelCard0, getContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelNone), com.yc.weatheralarm.core.R.string.Danger_Level_None_Title, 5);

		isInEditMode();
	}

	/**
	 * Narrows the label by form_margin_right times marginSteps: with a margin of 8 px, step 3
	 * takes 24 px off the label's width.
	 */
	private void setViewParams(View v, int color, int title, int marginSteps) {
		TextView tv = v.findViewById(R.id.idTextLabel);
		tv.setText(title);
		tv.setBackgroundColor(color);
		tv.getLayoutParams().width -= getResources().getDimensionPixelSize(R.dimen.form_margin_right) * marginSteps;
	}

	/**
	 * Searches this widget's whole hierarchy, so any id may be passed, not only the five level
	 * ids; an id that is not found gives null.
	 */
	public View getLevelView(int alarmItemLevelId) {
		return findViewById(alarmItemLevelId);
	}
}
