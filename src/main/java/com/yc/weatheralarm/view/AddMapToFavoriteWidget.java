/*
 * Builds a centered text button for adding a map location to favorites, styled in code rather than
 * from a layout. On a tap with a listener set, it switches its parent wrapper to a progress state,
 * resets the dashboard refresh interval and then calls the listener. Without a listener, a tap
 * only triggers the click lock.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.DashboardRefreshHelper;

import androidx.core.content.ContextCompat;
import app.ui.ViewUtils;

public class AddMapToFavoriteWidget extends ExtendedTextView
{
    private OnAddClickListener callback;

    public AddMapToFavoriteWidget(Context context)
    {
        super(context);
        init();
    }

    public AddMapToFavoriteWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AddMapToFavoriteWidget(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        setOnClickListener(clickListener);

        Resources resources = getContext().getResources();
        setMinimumHeight(resources.getDimensionPixelSize(R.dimen.cl_tile_add_to_favorite_button_height));
        setFontName(2);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cl_tile_add_to_favorite_button_font));

        // The drawable lookup may return null, in which case the default background stays.
        // Otherwise an alpha of 229 out of 255 makes it about 90 percent opaque.
        Drawable btnBgd = getContext().getDrawable(R.drawable.dark_gray_btn_bgd_states);
        if(btnBgd != null)
        {
        btnBgd.setAlpha(229);
        setBackgroundDrawable(btnBgd);
        }

        setTextColor(ContextCompat.getColor(getContext(), R.color.selector_map_favorite_text));
        setGravity(Gravity.CENTER);
        setText(com.yc.weatheralarm.core.R.string.LocationDetails_AddCurrentLocationToFavorites_Action);

        if(isInEditMode())
        {
            return;
        }
    }

    public void setCallback(OnAddClickListener callback)
    {
        this.callback = callback;
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Blocks repeat taps for 2000 ms so one tap cannot start two add requests.
            ViewUtils.disableClickTemporarily(2000, v);
            if(callback != null)
            {
                // The direct parent must be an AddToFavoriteButtonWrapper; any other parent makes
                // this cast throw.
                AddToFavoriteButtonWrapper wrapper = (AddToFavoriteButtonWrapper) v.getParent();
                wrapper.showProgress();

                // Progress is shown and the refresh interval reset before the listener is told, so
                // both are in place by the time addClicked runs.
                DashboardRefreshHelper.INSTANCE.resetDashboardRefreshInterval();
                callback.addClicked();
            }
        }
    };

    public interface OnAddClickListener
    {
        void addClicked();
    }
}
