/*
 * A horizontal row of equal-width text tabs built from a list of titles. setData rebuilds one
 * inflated TextView per title, tagging each with its index and selecting the first. A click
 * reports that index to the registered callback and moves the selected state to the clicked tab.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutWidget extends LinearLayout implements View.OnClickListener {

    private List<String> titles;
    private TabLayoutCallback callback;

    public TabLayoutWidget(Context context) {
        this(context, null);
    }

    public TabLayoutWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TabLayoutWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        titles = new ArrayList<>();
    }

    public void setData(List<String> titles) {
        // Clears the stored titles and the views already added, so a second call replaces the tabs.
        if (!this.titles.isEmpty()) this.titles.clear();
        removeAllViews();
        this.titles.addAll(titles);
        addViews();
    }

    private void addViews() {
        for (int idx = 0; idx < titles.size(); idx++) {
            addView(createTextView(idx, titles.get(idx)));
        }
    }

    private View createTextView(int position, String text) {
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tab_layout, null);
        textView.setText(text);
        // The index stored as the tag is what onClick reads back and passes to the callback.
        textView.setTag(position);
        if (position == 0) textView.setSelected(true);
        // Weight 1 on every tab splits the row evenly, so three titles each take a third of the
        // width.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Without a callback a click does nothing, not even changing which tab is selected.
        if (callback != null) {
            int position = (int) v.getTag();
            callback.onTabClick(position);
            setSelectedTab(v);
        }
    }

    private void setSelectedTab(View target) {
        int count = getChildCount();
        for (int i = 0; i<count; i++) {
            View view = getChildAt(i);
            // Only the clicked child ends up selected; every other tab is cleared.
            view.setSelected(view.equals(target));
        }
    }

    public void setTabLayoutCallback(TabLayoutCallback callback) {
        this.callback = callback;
    }

    public interface TabLayoutCallback {
        void onTabClick(int index);
    }
}
