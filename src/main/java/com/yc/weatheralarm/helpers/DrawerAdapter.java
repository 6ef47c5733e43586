/*
 * ListView adapter for the navigation drawer, built from the DrawerItem enum. Map items start
 * hidden and allMapsSelected inserts or removes them after ALL_MAPS. getCount and getItem both
 * work over only the items whose isVisible is true. getView inflates a new row every time. The
 * promo banner row shows either a Glide-loaded image or an HTML page in a WebView, depending on
 * RemoteConfig. The last banner WebView is kept in a field so the host can pause, resume and
 * destroy it, and whether a banner shows is reported through drawerBannerInterface.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yc.weatheralarm.activities.DashboardActivityDrawerPromoBannerHelper;
import com.yc.weatheralarm.application.RemoteConfig;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.helper.DrawerItem;
import com.yc.weatheralarm.view.ExtendedTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.ui.PreferenceHelper;

public class DrawerAdapter extends BaseAdapter {

    /**
     * True while the map items are inserted into drawerItems. It also picks the arrow and divider
     * state of the ALL_MAPS row.
     */
    private Boolean isMapExpanded = false;
    private Context context;
    private DrawerBannerInterface drawerBannerInterface;
    private ImageView mapsArrow;
    private List<DrawerItem> drawerItems;
    private View mapDividerBottom;
    /**
     * The WebView from the most recently built banner row. Each new banner row replaces it.
     */
    WebView webView;

    public DrawerAdapter(Context context, DrawerBannerInterface  drawerBannerInterface) {
        this.context = context;
        this.drawerBannerInterface = drawerBannerInterface;
        drawerItems = new ArrayList<>();
        // Starts with every enum value except map items, in enum order.
        drawerItems.addAll(CollectionsKt.filter(
                Arrays.asList(DrawerItem.values()),
                DrawerAdapter::notMapItem));
    }

    static void openPromoBannerAction(View view) {
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        // An empty action means the banner click does nothing.
        if (!remoteConfig.getPromoBannerImageAction().isEmpty()) {
            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(remoteConfig.getPromoBannerImageAction()));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // failures to open the action are ignored
            }
        }
    }

    static Boolean notMapItem(DrawerItem it) {
        return !it.isMap();
    }

    private void refreshEventWeatherItems() {
        if (LocaleHelper.isItalian() || LocaleHelper.isEnglish()) {
            // Removing an absent item does nothing, so repeat calls are harmless. Nothing in this
            // class adds the item back.
            this.drawerItems.remove(DrawerItem.USER_EVENT_WEATHER);
        }
    }

    private void setIconTint(DrawerItem drawerItem, ImageView icon) {
        switch (drawerItem) {
            case SEARCH:
                ResourceHelper.setTintForImageView(
                        context, icon, R.color.menuIconAddAccentTint);
                break;
            case EDIT_FAVORITE:
                ResourceHelper.setTintForImageView(
                        context, icon, R.color.menuIconEditAccentTint);
                break;
            default:
                ResourceHelper.setTintForImageView(
                        context, icon, R.color.menuText);
                break;
        }
    }

    public void allMapsSelected() {
        List<DrawerItem> filterableItems = Arrays.asList(DrawerItem.values());
        List<DrawerItem> filteredItems =
                CollectionsKt.filter(filterableItems, item -> item.isMap());

        if (!isMapExpanded) {
            // Map items go directly after ALL_MAPS in enum order. If ALL_MAPS is not in the list,
            // indexOf gives -1 and they go to the front.
            int index = drawerItems.indexOf(DrawerItem.ALL_MAPS);
            drawerItems.addAll(index + 1, filteredItems);
            isMapExpanded = true;
            notifyDataSetChanged();
        } else {
            // Collapsing removes every map item, wherever it sits.
            drawerItems.removeAll(filteredItems);
            isMapExpanded = false;
            notifyDataSetChanged();
        }

    }

    public void destroyWebViews() {
        if (webView != null) {
            // Loads a blank page and clears history before destroy so the page stops running. The
            // field still points to the destroyed view afterwards.
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public int getCount() {
        // getCount and getItem must filter the same way, so positions index the same visible-only
        // list. Each call filters again.
        List<DrawerItem> result = CollectionsKt.filter(drawerItems, item -> item.isVisible());
        return result.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        List<DrawerItem> result = CollectionsKt.filter(drawerItems, item -> item.isVisible());
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Only subheaders get their own type. Since convertView is never reused, the promo and
        // ALL_MAPS layouts do not conflict with recycling.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSubHeader() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem drawerItem = getItem(position);
        View v;
        if (drawerItem == DrawerItem.PROMO_BANNER) {
            v = LayoutInflater.from(context).inflate(
                            com.yc.weatheralarm.R.layout.item_drawer_promo_banner, parent, false);
            // The promo row's WebView becomes the one the lifecycle methods act on.
            webView = (WebView) ViewHolder.get(v, com.yc.weatheralarm.R.id.promo_banner_web_view);
            ImageView banner = (ImageView) ViewHolder.get(v, com.yc.weatheralarm.R.id.promo_banner_image_view);
            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            if (remoteConfig.getPromoBannerActive()) {
                DashboardActivityDrawerPromoBannerHelper helper = DashboardActivityDrawerPromoBannerHelper.INSTANCE;
                // The image path needs both the image mode and a non-empty URL. Glide caches the
                // image on disk, and a tap runs openPromoBannerAction.
                if (helper.isImagePromoBanner() && !remoteConfig.getPromoBannerImageUrl().isEmpty()) {
                    webView.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                    RequestManager g = Glide.with(context);
                    RequestBuilder<Drawable> rb =
                            g.load(remoteConfig.getPromoBannerImageUrl()).fitCenter();
                    rb.diskCacheStrategy(DiskCacheStrategy.ALL).into(banner);
                    banner.setOnClickListener(DrawerAdapter::openPromoBannerAction);
                } else if (helper.isHtmlPromoBanner()) {
                    // The saved HTML path is set up only when shouldLoadHtmlBanner returns false.
                    // When it returns true, both views keep their inflated visibility.
                    if (!helper.shouldLoadHtmlBanner(context)) {
                        String path = PreferenceHelper.getString(
                                context,
                                "promo_banner_html_path",
                                "");
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setAllowFileAccess(true);
                        webView.getSettings().setAllowContentAccess(true);
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(
                                WebView view, WebResourceRequest request
                            ) {
                                // Every link opens outside the app through ACTION_VIEW. Returning
                                // true keeps the banner WebView from navigating itself.
                                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                                view.getContext().startActivity(intent);
                                return true;
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                // The WebView is made visible only once the page has loaded.
                                view.setVisibility(View.VISIBLE);
                                webView.setVisibility(View.VISIBLE);
                            }
                        });
                        // An empty saved path loads nothing.
                        if (!path.isEmpty()) {
                            try {
                                webView.loadUrl(path);

                            } catch (Exception e) {
                                // If loading throws, both banner views are hidden.
                                webView.setVisibility(View.GONE);
                                banner.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    webView.setVisibility(View.GONE);
                    banner.setVisibility(View.GONE);
                }

            } else {
                webView.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
            }
            // Reports visibility at the time of binding. An HTML banner that becomes visible later
            // in onPageFinished has already been reported as hidden here.
            drawerBannerInterface.bannerDisplay(webView.getVisibility() == View.VISIBLE || banner.getVisibility() == View.VISIBLE);
        }
        else {
            if (drawerItem.isSubHeader()) {
                v = LayoutInflater.from(context).inflate(
                        com.yc.weatheralarm.R.layout.item_drawer_subheader, parent, false);
            } else if (drawerItem == DrawerItem.ALL_MAPS) {
                v = LayoutInflater.from(context).inflate(
                        com.yc.weatheralarm.R.layout.item_drawer_all_maps, parent, false);
                // Saved so the ALL_MAPS case in the switch below can toggle the bottom divider.
                this.mapsArrow = (ImageView) ViewHolder.get(v, com.yc.weatheralarm.R.id.ivMapsArrow);
                this.mapDividerBottom = ViewHolder.get(v, com.yc.weatheralarm.R.id.idDividerBottom);
                if (isMapExpanded) { // arrow points up
                    mapsArrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_up));
                } else { // arrow points down
                    mapsArrow.setImageDrawable(context.getDrawable(2131231082));
                }
            } else {
                v = LayoutInflater.from(context).inflate(com.yc.weatheralarm.R.layout.item_drawer, parent, false);
            }
    
            // Some layouts have no icon view, so it is null-checked. The label, dividers and badge
            // are used without checks.
            ImageView icon = (ImageView) ViewHolder.get(v, com.yc.weatheralarm.R.id.idIcon);
            int iconResId = drawerItem.getIconResId();
            if (icon != null) {
                icon.setImageResource(iconResId);
                icon.setVisibility(View.VISIBLE);
                // Assumes the parent is a ListView, and uses its checked position to set the
                // icon's selected state.
                if (((ListView) parent).isItemChecked(position)) {
                    icon.setSelected(true);
                } else {
                    icon.setSelected(false);
                }
                setIconTint(drawerItem, icon);
                // For example, EDIT_FAVORITE becomes "imageView.edit.favorite".
                icon.setContentDescription("imageView." + drawerItem.name().toLowerCase().replace("_", "."));
            }
    
            ExtendedTextView label = (ExtendedTextView) ViewHolder.get(v, com.yc.weatheralarm.R.id.idDrawerLabel);
            label.setText(drawerItem.getTextResId());
            label.setFontName(drawerItem.isBold() ? 0 : 2);
            label.setContentDescription("textView." + drawerItem.name().toLowerCase().replace("_", "."));
    
            View divTop = ViewHolder.get(v, com.yc.weatheralarm.R.id.idDividerTop);
            View divBottom = ViewHolder.get(v, com.yc.weatheralarm.R.id.idDividerBottom);
            View bdView = ViewHolder.get(v, com.yc.weatheralarm.R.id.badgeIcon);
    
            // The badge is hidden by default. Only PERSONAL_ALARM and BLOG can show it.
            bdView.setVisibility(View.GONE);
    
            // Cases that set only one divider leave the other as the layout inflated it. The
            // default case hides both.
            switch (drawerItem) {
                case SEARCH:
                    divTop.setVisibility(View.VISIBLE);
                    break;
                case EDIT_FAVORITE:
                    divTop.setVisibility(View.GONE);
                    divBottom.setVisibility(View.VISIBLE);
                    break;
                case TEXT_FORECAST:
                    divTop.setVisibility(View.VISIBLE);
                    break;
                case USER_EVENT_WEATHER:
                    divBottom.setVisibility(View.VISIBLE);
                    break;
                case WATER_STATIONS_MAP:
                    divBottom.setVisibility(View.VISIBLE);
                    break;
                case REPORT_DAMAGE:
                    divBottom.setVisibility(View.VISIBLE);
                    break;
                case PERSONAL_ALARM:
                    boolean isVisible = CoreExtensions.showPersonalAlarmBadge(context);
                    if (isVisible) {
                        bdView.setVisibility(View.VISIBLE);
                        bdView.setBackground(context.getDrawable(com.yc.weatheralarm.R.drawable.shape_green_rounded));
                    }
                    divBottom.setVisibility(View.VISIBLE);
                    break;
                case BLOG:
                    boolean showBlogBadge = CoreExtensions.isBlogArticleBadgeVisible();
                    if (showBlogBadge) {
                        bdView.setVisibility(View.VISIBLE);
                        bdView.setBackground(context.getDrawable(com.yc.weatheralarm.R.drawable.shape_red_rounded));
                    }
                    break;
                case ALL_MAPS: {
                    divTop.setVisibility(View.VISIBLE);
                    if (isMapExpanded) {
                        // The bottom divider shows only while collapsed. When expanded, the map
                        // rows follow ALL_MAPS directly.
                        mapDividerBottom.setVisibility(View.GONE);
                    } else {
                        mapDividerBottom.setVisibility(View.VISIBLE);
                    }
                } break;
                case LIVECAM_MAP_INT:
                    divBottom.setVisibility(View.VISIBLE);
                    break;
                default:
                    divTop.setVisibility(View.GONE);
                    divBottom.setVisibility(View.GONE);
                    break;
            }
        }

        return v;
    }

    /**
     * Passes lifecycle calls to the most recent banner WebView, if one has been built.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void refreshItems() {
        // Applies the locale-based removal, then redraws the list.
        refreshEventWeatherItems();
        notifyDataSetChanged();
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

}
