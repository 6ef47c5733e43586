/*
 * Regions legend whose items depend on which map activity hosts it. Flood maps get five fixed
 * danger colours. Region and storm maps get three levels coloured through AlarmHelper. Fire maps
 * get four forest-fire levels. Any other host gets an empty list.
 */
package com.yc.weatheralarm.maps.legend;

import android.content.Context;
import android.util.AttributeSet;

import com.yc.weatheralarm.activities.map.FloodMapActivityV3;
import com.yc.weatheralarm.activities.map.MapFireActivity;
import com.yc.weatheralarm.activities.map.MapRegionActivity;
import com.yc.weatheralarm.activities.map.MapStormActivity;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.model.AlarmLevel;

import java.util.ArrayList;
import java.util.List;

public class RegionsLegendWidget extends MapLegendWidget {

    public RegionsLegendWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public List<LegendItem> getLegendItems(){
        // Only the view's own context is checked, so a context that wraps the activity rather than
        // being it falls through to the empty list.
        Context context = getContext();
        List<LegendItem> data = new ArrayList<>();

        if(context instanceof FloodMapActivityV3) {
            data.add(new LegendItem(1, R.string.Danger_Level_VeryHigh_Title, R.color.dangerLevelVeryHigh));
            data.add(new LegendItem(2, R.string.Danger_Level_High_Title, R.color.dangerLevelHigh));
            data.add(new LegendItem(3, R.string.Danger_Level_Moderate_Title, R.color.dangerLevelModerate));
            data.add(new LegendItem(4, R.string.Danger_Level_Low_Title, R.color.dangerLevelLow));
            data.add(new LegendItem(5, R.string.Danger_Level_None_Title, R.color.dangerLevelNone));
        }else if (context instanceof MapRegionActivity || context instanceof MapStormActivity) {
            // Labels are shifted one step against alarm levels: High uses LEVEL_3 and Low uses
            // LEVEL_1, which keeps a three-row legend.
            data.add(new LegendItem(1, R.string.Danger_Level_High_Title, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_3)));
            data.add(new LegendItem(2, R.string.Danger_Level_Moderate_Title, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_2)));
            data.add(new LegendItem(3, R.string.Danger_Level_Low_Title, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_1)));
        }else if(context instanceof MapFireActivity){
            // Fire levels run from LEVEL_4 down to LEVEL_1, one per row, with ids 1 to 4 in that
            // order.
            data.add(new LegendItem(1, R.string.Forest_Fire_Very_Great_Danger, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_4)));
            data.add(new LegendItem(2, R.string.Forest_Fire_Great_Danger, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_3)));
            data.add(new LegendItem(3, R.string.Forest_Fire_Considerable_Danger, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_2)));
            data.add(new LegendItem(4, R.string.Forest_Fire_Moderate_Danger, AlarmHelper.getAlarmColorRes(AlarmLevel.LEVEL_1)));
        }

        // If no branch matches, the empty list makes setData clear the container and leave it
        // without rows.
        return data;
    }

    @Override
    public float getMinimumVisibleSize() {
        // Gives the same size as the inherited method. It names the app module's R because this
        // file imports the core R.
        return getContext().getResources().getDimension(com.yc.weatheralarm.R.dimen.map_legend_zero_size);
    }
}
