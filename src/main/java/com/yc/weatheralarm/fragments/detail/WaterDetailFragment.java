/*
 * Shows the detail screen for one water station inside DetailActivity: a header with name,
 * location and temperature, station readings, a forecast strip, a parallax panorama, an ad banner
 * and a floating menu of favorite, share and map actions. onCreate reads the DetailPageDTO and an
 * optional LocationItem from saved state or arguments, onCreateView inflates the layout and swipe
 * spinner, and onViewCreated wires a view model whose page-data LiveData feeds LocationItems into
 * favoritePage. Each accepted update runs setData, then setupUI, createViewCells and
 * createSpecificTypeViewCells, which fill lazily inflated stubs. Favorite changes go through the
 * view model, and its observers update the spinner and the floating button state. The order
 * matters: onAttach must set callback before parseBundle, and onCreateView must set swipeLayout
 * before initUI.
 */
package com.yc.weatheralarm.fragments.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e1_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bk.c_2;
import bk.d_2;
import bk.s_2;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.activities.map.FloodMapActivityV3;
import com.yc.weatheralarm.activities.map.LiveCamMapActivity;
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2;
import com.yc.weatheralarm.activities.map.MapStormActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.common.BackgroundHelper;
import com.yc.weatheralarm.db.favorites.FavoriteComposite;
import com.yc.weatheralarm.fragments.detail.water.WaterDetailFragmentViewModel;
import com.yc.weatheralarm.helpers.AppearanceHelper;
import com.yc.weatheralarm.helpers.AymoHelper;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.helpers.LocaleHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.helpers.WaterstationBuilder;
import com.yc.weatheralarm.helpers.WaterstationHelper;
import com.yc.weatheralarm.helpers.shareHelper.WaterStationShareHelper;
import com.yc.weatheralarm.model.AppExtensionsKt;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.helper.DetailPageDTO;
import com.yc.weatheralarm.model.helper.SearchResult;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;
import com.yc.weatheralarm.view.InfoWidget;
import com.yc.weatheralarm.view.WaterStationForecastInterface;
import com.yc.weatheralarm.view.WaterStationForecastLayout;
import com.yc.weatheralarm.view.common.ExtendedRelativeLayout;
import com.yc.weatheralarm.view.common.ExtendedScrollView;
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingButtonInterface;
import com.yc.weatheralarm.view.detailfloatingbutton.WaterDetailFragmentFloatingLayout;

import java.util.HashMap;
import java.util.List;

import sp.a_2;

import yl.b_2;

/**
 * Registers itself in three places: as the swipe layout's refresh listener in setupSwipeRefresh,
 * as the floating menu's callback in onCreateView, and as the forecast layout's callback in
 * showForecast.
 */
public class WaterDetailFragment extends Fragment  implements SwipeRefreshLayout.j_2, DetailsFragmentListener, WaterStationForecastInterface, FloatingButtonInterface {

    /**
     * Only used as the starting value of mOrientation.
     */
    private static final int ORIENTATION_TOP_TO_BOTTOM = 0;
    /**
     * Starts as an empty water LocationItem, so isDataValid is false until real data arrives.
     * parseBundle may replace it, and updateData later overwrites its fields in place.
     */
    protected LocationItem favoritePage = createEmptyLocationItem();
    /**
     * setData sets this to true once the page holds valid data. createSpecificTypeViewCells reads
     * it to decide whether to set up the panorama.
     */
    protected boolean emptyStateChanged = false;
    protected int mOrientation = ORIENTATION_TOP_TO_BOTTOM;
    protected boolean dataUpdated = false;
    protected LinearLayout mainContainer;
    protected ExtendedScrollView scrollContainer;
    protected ExtendedRelativeLayout panoramaHolder;
    protected ViewGroup contentHolder;
    protected ImageView panoramaView;
    protected int startY;
    protected ViewGroup.LayoutParams mParams;
    /**
     * Captured in setupPanorama and used as the upper clamp for the parallax scroll offset.
     */
    protected int initialPanoramaHeight;
    protected int initialContentHeight;
    protected int fullScreenSize;
    protected RelativeLayout contentContainer;
    protected InfoWidget infoWidget;
    protected SwipeRefreshLayout swipeLayout;
    protected DetailPageDTO data;
    protected DetailFragmentViewModel viewModel;
    protected boolean shouldAddToFavorites;
    protected DetailsActivityListener callback;
    protected WaterstationHelper wsHelper;
    protected List<WOForecast> forecast;
    protected WaterDetailFragmentFloatingLayout fabWater;
    /**
     * Stays zero until onViewCreated reads the real value. resizeTopView adds it, so sizing that
     * runs before then leaves out the status bar.
     */
    private int statusBarHeight = 0;
    b_2 compositeDisposable = new b_2();
    private AdManagerAdView waterAdView;
    private WaterStationForecastLayout forecastLayout;

    /**
     * Stores the DTO under the same key that parseBundle reads back.
     */
    public static WaterDetailFragment newInstance(DetailPageDTO data) {
        WaterDetailFragment fragment = new WaterDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("bundle_detail_page_dto", data);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns null when data is null or does not describe a valid water station. Extra keys such
     * as the location item or the add-to-favorite flag are merged into the arguments, and
     * Bundle.putAll replaces any key that is already there, including the DTO key.
     */
    public static WaterDetailFragment newInstance(DetailPageDTO data, Bundle bundle) {
        if (data == null) {
            return null;
        }

        WaterDetailFragment fragment = null;

        if (data.isWaterStationValid()) {
            fragment = WaterDetailFragment.newInstance(data);
        }

        if (fragment != null && bundle != null) {
            Bundle fragmentBundle = fragment.getArguments();
            if (fragmentBundle == null) {
                fragmentBundle = new Bundle();
            }
            fragmentBundle.putAll(bundle);
            fragment.setArguments(fragmentBundle);
        }

        return fragment;
    }

    /**
     * Ignores mapExist and follows the fragment's own isVisible state. The view is shown when the
     * fragment is visible and hidden otherwise, and nothing happens when no view with viewId is
     * found.
     */
    private void changeViewVisibilityIfExist(View parent, Integer viewId, Boolean mapExist) {
        View mapLayout = ViewHolder.get(parent, viewId);
        if (mapLayout != null) {
            if (isVisible()) {
                mapLayout.setVisibility(View.VISIBLE);
            } else {
                mapLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after onCreateView, because setBackground uses swipeLayout, which setupSwipeRefresh
     * assigns.
     */
    private void initUI() {
        panoramaView = contentContainer.findViewById(R.id_2.panoramaView);
        scrollContainer = contentContainer.findViewById(R.id_2.idContentScrollContainer);
        mainContainer = contentContainer.findViewById(R.id_2.idItemContainer);
        contentHolder = contentContainer.findViewById(R.id_2.idContentHolder);
        forecastLayout = contentContainer.findViewById(R.id_2.waterForecastLayout);
        waterAdView = contentContainer.findViewById(R.id_2.waterAdView);

        mParams = panoramaView.getLayoutParams();

        setBackground();
    }

    /**
     * Each value comes from savedInstanceState or the arguments through the d_2 helpers. A stored
     * location item replaces the empty default only when one is present. callback must already be
     * set by onAttach, because the sponsor canton is pushed to it here.
     */
    private void parseBundle(Bundle savedInstanceState) {
        data = (DetailPageDTO) d_2.c(savedInstanceState, getArguments(), "bundle_detail_page_dto", null);
        shouldAddToFavorites = d_2.a(savedInstanceState, getArguments(), "bundle_add_to_favorite");

        Object locationItem = d_2.c(savedInstanceState, getArguments(), "bundle_location_item", null);
        if (locationItem != null) {
            favoritePage = (LocationItem) d_2.c(savedInstanceState, getArguments(), "bundle_location_item", null);
        }

        if (favoritePage != null && !favoritePage.getCanton().isEmpty()) {
            callback.setSponsorCanton(favoritePage.getCanton());
        }

        // The screen title is set only when the host is a DetailActivity.
        if (favoritePage != null && requireActivity() instanceof DetailActivity) {
            ((DetailActivity) requireActivity()).setScreenTitle(favoritePage.getEntityInfo().getWaterStationTitle());
        }

    }

    /**
     * Passes the current favoritePage to the view model as the reference item, then observes page
     * data. startMillis lets the log show how long the first page took to build.
     */
    private void initViewModel() {
        final long startMillis = System.currentTimeMillis();
        viewModel.setPassedFavoriteItem(favoritePage);
        viewModel.getPageData().observe(getViewLifecycleOwner(), locationItem -> {
            // A null emission is replaced by an empty LocationItem, so the title and loading calls
            // below still have an object to read.
            if (locationItem == null) {
                locationItem = new LocationItem();
            }

            Object[] arr = new Object[]{locationItem.getTitle(), com.yc.weatheralarm.activities.map.k_2.a(startMillis)};
            a_2.a.d("FavoritePage %s generated in %d ms", arr);

            setProgressVisibility(locationItem.isLoading());
            ((DetailActivity) requireActivity()).setScreenTitle(locationItem.getEntityInfo().getWaterStationTitle());
            ((DetailActivity) requireActivity()).setSponsor(false);

            // Only updates that pass shouldUpdateData are merged and rendered. Any other emission
            // changes just the spinner, title and sponsor.
            if (shouldUpdateData(locationItem)) {
                favoritePage = updateData(locationItem);
                setData();
            }
            // A one-shot flag: it is cleared after the first add, so later emissions do not add
            // the favorite again.
            if (shouldAddToFavorites) {
                addLocationAsFavourite(false);
                shouldAddToFavorites = false;
            }
        });
        // When the DTO has no POI id (-1) but a valid livecam whose id is also -1, the DTO is
        // rebuilt from favoritePage. This must happen before setInputData hands it to the view
        // model.
        if (data.getPoiId() == -1 && data.isLivecamValid()) {
            if (favoritePage != null && data.getLiveCamId() == -1) {
                data = DetailPageDTO.Companion.build(favoritePage);
            }
        }
        viewModel.setInputData(data);
        viewModel.getSponsorCanton().observe(getViewLifecycleOwner(), canton -> {
            if (canton != null) {
                callback.setSponsorCanton(canton);
            }
        });
    }

    private void applyFavoriteButtonState() {
        fabWater.changePoiFavoriteStatus(favoritePage.isAddedInFavourite());
    }

    /**
     * getContext is null once the fragment is detached, and in that case the panorama background
     * is left as it is.
     */
    private void applyMoodImage() {
        if (favoritePage == null) {
            return;
        }
        if (getContext() != null) {
            Drawable mood = BackgroundHelper.getBackgroundResourceForMood(favoritePage.getmoodImage(), getContext(), null, null);
            panoramaView.setBackground(mood);
        }
    }

    /**
     * Flags the dashboard for refresh. Only the first entry of the list is compared with the
     * current favorite, and favoritePage is rebuilt from it only when they differ. In the other
     * branch the button shows "not favorite".
     */
    private void onFavoriteListResult(List<FavoriteComposite> favoriteList) {
        DetailActivity detailActivity = (DetailActivity) getActivity();
        detailActivity.setShouldUpdateDashboard(true);
        if (!c_2.c(favoriteList)) {
            if (favoritePage == null || favoritePage.getFavorite() == null || !favoritePage.getFavorite().equals(favoriteList.get(0))) {
                favoritePage = favoritePage != null ? favoritePage.updateAfterAddToFavorite(favoriteList.get(0)) : null;
                fabWater.changePoiFavoriteStatus(favoritePage != null && favoritePage.isAddedInFavourite());
            }
        } else {
            fabWater.changePoiFavoriteStatus(false);
        }
    }

    /**
     * The spinner is hidden before the null checks, so a failed add also stops it. A successful
     * result passes the new tile back to the view model.
     */
    private void onFavoriteAdded(Resource<Tile> updatedFavoriteSubscriptionData) {
        setProgressVisibility(false);
        if (updatedFavoriteSubscriptionData == null || updatedFavoriteSubscriptionData.getData() == null) {
            a_2.a.d("Favorite not added!");
            return;
        }

        a_2.a.d("Favorite added: %s", updatedFavoriteSubscriptionData.getData().getTitle());
        viewModel.updateFavoriteSubscriptionData(updatedFavoriteSubscriptionData.getData());
    }

    /**
     * Copies the app-wide appearance mode into this activity's night mode. It is skipped for
     * activities that are not AppCompat and when no style is set. It runs in onCreateView before
     * the layout is inflated.
     */
    private void setLocalAppearance() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }

        AppearanceHelper.AppearanceMode appearanceStyle = WeatherAlarmApplication.Companion.getAppearanceStyle();
        if (appearanceStyle == null) {
            return;
        }

        int nightMode = AppearanceHelper.getNightMode(appearanceStyle);
        ((AppCompatActivity) activity).getDelegate().A(nightMode);
    }

    private void setupSwipeRefresh() {
        swipeLayout = contentContainer.findViewById(R.id_2.idSwipeContainer);
        if (swipeLayout == null) {
            return;
        }

        // Pull-to-refresh is disabled, yet the spinner starts as refreshing. It stays visible
        // until a page-data emission reports that loading has finished.
        swipeLayout.setEnabled(false);
        swipeLayout.setDistanceToTriggerSync(getResources().getInteger(R.integer.swipe_to_refresh_distance_to_triger_sync));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(2131100591, 2131099696, 2131100591, 2131099696);
        swipeLayout.setRefreshing(true);
    }

    /**
     * Loads the banner only when attached, Aymo ads are enabled and the layout contains the ad
     * view. A missing view is logged as a warning.
     */
    private void loadAdMobBanner() {
        if (getActivity() == null) {
            return;
        }

        if (!AymoHelper.isAymoEnabled()) {
            return;
        }

        if (waterAdView == null) {
            a_2.a.w("Water AdManagerAdView not found, can't display Aymo Ad!");
            return;
        }

        AppExtensionsKt.loadAdToView(waterAdView);
    }

    /**
     * Nothing is built while the fragment is being removed or before onCreateView has set
     * contentContainer.
     */
    public void createViewCells(LocationItem favoriteItem) {
        if (favoriteItem == null) {
            return;
        }
        if (!isRemoving() && contentContainer != null) {
            createSpecificTypeViewCells();
        }
    }

    /**
     * Both stubs are inflated only once: a ViewStub leaves the hierarchy when it inflates, so
     * later lookups return null. That lets setData and updateUI call this repeatedly. Station
     * readings appear only when the helper reports data, and the panorama is wired once valid data
     * has set emptyStateChanged.
     */
    public void createSpecificTypeViewCells() {
        inflateIfNeeded(contentContainer, R.id_2.idFavoriteWaterStub);
        resizeTopView(contentContainer.findViewById(R.id_2.idWaterTitleWrapper));

        wsHelper = new WaterstationHelper(favoritePage.getWeatherData());

        if (wsHelper.hasData(getContext())) {
            inflateIfNeeded(contentContainer, R.id_2.idWaterStationdataStub);
            buildWaterStationDataCellView(contentContainer);
        }

        showWaterStationHeader(contentContainer.findViewById(R.id_2.idWaterFavoriteHeader));
        if (isDataValid() && emptyStateChanged) {
            setupPanorama();
        }

        setAddToFavoriteBtn();
        showForecast();
        loadAdMobBanner();
    }

    /**
     * The forecast is made visible only when day forecasts exist. Otherwise the layout keeps
     * whatever visibility the XML gives it.
     */
    private void showForecast() {
        if (favoritePage.getWeatherData() != null && !c_2.c(favoritePage.getWeatherData().getDayForecasts())) {
            forecastLayout.setVisibility(View.VISIBLE);
            forecastLayout.setData(favoritePage);
            forecastLayout.setWaterStationForecastInterface(this);
        }
    }

    /**
     * If formatting the temperature throws, the error is logged and the temperature text keeps its
     * previous value, while name and location are still set.
     */
    private void showWaterStationHeader(View headerView) {
        TextView temperatureView = headerView.findViewById(R.id_2.idFavoriteHeader_TemperatureBig);
        TextView nameView = headerView.findViewById(R.id_2.waterNameTitle);
        TextView locationView = headerView.findViewById(R.id_2.waterLocationTitle);
        nameView.setText(favoritePage.getEntityInfo().getWaterStationName());
        locationView.setText(favoritePage.getEntityInfo().getWaterStationLocation());
        try {
            temperatureView.setText(wsHelper.getTemperatureValue(getContext()));
        } catch (Exception e) {
            a_2.b(e);
        }
    }

    /**
     * The 100 ms post on the button defers reading the favorite state. setupUI and
     * createSpecificTypeViewCells both call this, so one setData can queue it twice.
     */
    private void setAddToFavoriteBtn() {

        fabWater.postDelayed(() -> {
            applyFavoriteButtonState();
        }, 100);
    }

    public void buildWaterStationDataCellView(View detailContainer) {

        if (wsHelper != null && wsHelper.hasData(getContext())) {
            WaterstationBuilder builderView = detailContainer.findViewById(R.id_2.idWaterstationDataView);

            if (builderView != null) {
                builderView.showWaterStationData(favoritePage.getWeatherData());
            }
        }
    }

    /**
     * Height = panorama dimension - toolbar - sponsor bar + status bar. For example, 300 px - 56 -
     * 40 + 24 gives 228 px. Only the layout params object is changed here.
     */
    private void resizeTopView(View view) {
        if (getActivity() == null) {
            return;
        }

        int toolbarHeight = ((DetailActivity) getActivity()).getToolbarHeight();
        int sponsorHeight = ((DetailActivity) getActivity()).getSponsorBarHeight();

        int panoramaImageHeight = getResources().getDimensionPixelSize(R.dimen.location_header_panorama_height) - toolbarHeight - sponsorHeight + statusBarHeight;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = panoramaImageHeight;
    }

    /**
     * Removes any drawable background, then sets solid colors from resources on the container and
     * on the swipe layout.
     */
    private void setBackground() {
        if (getContext() == null) {
            return;
        }

        contentContainer.setBackground(null);
        contentContainer.setBackgroundColor(d3.a_2.b_2.a(getContext(), 2131099696));

        swipeLayout.setBackgroundColor(d3.a_2.b_2.a(getContext(), com.yc.weatheralarm.core.R.color.backgroundPrimary));
    }

    /**
     * Builds the WaterDetailFragmentViewModel through e1_2 for this fragment. It is returned as
     * the base DetailFragmentViewModel type that viewModel holds.
     */
    public DetailFragmentViewModel createViewModel() {
        return new e1_2(this).a(WaterDetailFragmentViewModel.class);
    }

    /**
     * Accepts an update when the reference item is missing, stale, not yet filled, or has a
     * different alarm list. It also accepts one whose favorite flag differs from favoritePage. For
     * example, a fresh and filled item is still accepted if the incoming item is favorited and
     * favoritePage is not.
     */
    private boolean shouldUpdateData(LocationItem locationItem) {
        return viewModel.getPassedFavoriteItem() == null
                || viewModel.getPassedFavoriteItem().isStaleData()
                || viewModel.getPassedFavoriteItem().hasAlarmListChanged(locationItem.getAlarms())
                || !viewModel.getPassedFavoriteItem().isFilledWithData()
                || favoritePage.isAddedInFavourite() != locationItem.isAddedInFavourite();
    }

    /**
     * Copies six fields into the existing favoritePage and keeps its other fields, such as the
     * mood image. It returns the same instance, so the caller's assignment does not change which
     * object is referenced.
     */
    public LocationItem updateData(LocationItem updatedFavorite) {
        favoritePage.setEntityInfo(updatedFavorite.getEntityInfo());
        favoritePage.setWeatherData(updatedFavorite.getWeatherData());
        favoritePage.setFavorite(updatedFavorite.getFavorite());
        favoritePage.setFavoriteItem(updatedFavorite.getFavoriteItem());
        favoritePage.setPoiInfo(updatedFavorite.getPoiInfo());
        favoritePage.setAlarms(updatedFavorite.getAlarms());

        return favoritePage;
    }

    /**
     * Returns 0 when detached. Otherwise it returns the default display's height in pixels.
     */
    public int getScreenHeight() {
        if (getActivity() == null) {
            return 0;
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public LocationItem createEmptyLocationItem() {
        return LocationItem.Companion.buildWaterLocationItem();
    }

    /**
     * Runs on every setData. The connection state comes from ConnectivityHelper at that moment,
     * and the cells, mood image and favorite button are rebuilt in that order.
     */
    public void setupUI() {
        if (favoritePage == null) {
            return;
        }

        infoWidget = contentContainer.findViewById(R.id_2.idInfoWidget);
        infoWidget.setConnectionProblem(!ConnectivityHelper.isConnected());

        scrollContainer = contentContainer.findViewById(R.id_2.idContentScrollContainer);

        createViewCells(favoritePage);
        setMoodImageMode();
        setAddToFavoriteBtn();
    }

    /**
     * Used after a configuration change, and only rebuilds the page when the data is valid.
     */
    public void updateUI() {
        if (isDataValid() && favoritePage != null) {
            createViewCells(favoritePage);
        }
    }

    /**
     * runOnUiThread runs the action at once when already on the main thread, and otherwise posts
     * it.
     */
    public void setMoodImageMode() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> applyMoodImage());
        }
    }

    public void inflateIfNeeded(View parentView, int viewStubId) {
        if (parentView == null) {
            return;
        }

        ViewStub viewStub = parentView.findViewById(viewStubId);

        if (viewStub != null) {
            viewStub.inflate();
        }
    }

    public boolean isDataValid() {
        return favoritePage != null && !favoritePage.isEmpty();
    }

    /**
     * The locale is applied again before the cells are rebuilt, so the texts use the current
     * language.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.setLocale(getContext());
        updateUI();
    }

    /**
     * Called from onViewCreated, where the empty default data usually makes it return early, and
     * again from createSpecificTypeViewCells once valid data has arrived. The heights captured
     * here set the parallax clamp.
     */
    public void setupPanorama() {
        panoramaHolder = contentContainer.findViewById(R.id_2.idPanoramaHolder);

        if (!isDataValid()) {
            return;
        }

        initialPanoramaHeight = panoramaView.getLayoutParams().height;
        initialContentHeight = contentHolder.getLayoutParams().height;

        fullScreenSize = getScreenHeight();

        setupPanoramaListeners();
    }

    public void setupPanoramaListeners() {
        // Parallax: the panorama moves at a fifth of the scroll speed
        scrollContainer.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The scroll offset is clamped to the range 0 to initialPanoramaHeight. With a 600 px
            // panorama, a scroll of 800 becomes 600 and moves the image 120 px. An overscroll of
            // -20 becomes 0.
            int scrollY = Math.min(Math.max(scrollContainer.getScrollY(), 0), initialPanoramaHeight);
            panoramaView.setTranslationY(scrollY / 5f);
        });
    }

    /**
     * The host activity must implement DetailsActivityListener. Any other host makes this throw,
     * and the message names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (DetailsActivityListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DashboardFragmentListener");
        }
    }

    /**
     * parseBundle relies on callback from onAttach. The view model is created here so that
     * onViewCreated can observe it. The hardware-acceleration flag is set on the host window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseBundle(savedInstanceState);

        Object[] arr = new Object[]{data};
        a_2.a.d("Validated input data bundle: %s", arr);

        LocaleHelper.setLocale(getActivity());
        viewModel = createViewModel();
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    }

    /**
     * The swipe layout and floating menu are wired before the view is returned, so initUI and
     * setBackground can use them in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLocalAppearance();
        contentContainer = (RelativeLayout) inflater.inflate(R.layout.fragment_water_detail, container, false);
        fabWater = contentContainer.findViewById(R.id_2.idWaterFloatingMenu);
        LocaleHelper.setLocale(getContext());
        setupSwipeRefresh();
        WaterDetailFragmentFloatingLayout floatingLayout = contentContainer.findViewById(R.id_2.idWaterFloatingMenu);
        floatingLayout.setFloatingButtonInterface(this);

        return contentContainer;
    }

    /**
     * statusBarHeight is read before setData, so resizeTopView includes it. initViewModel runs
     * first, but its observers wait until the view lifecycle is started, so the views from initUI
     * exist by the time they fire.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();

        initUI();
        WaterDetailFragmentFloatingLayout floatingLayout = contentContainer.findViewById(R.id_2.idWaterFloatingMenu);
        floatingLayout.setScrollViewListener(scrollContainer);

        if (getActivity() != null) {
            statusBarHeight = CoreExtensions.getStatusBarHeight(getActivity());
        }

        setupPanorama();

        if (getActivity() != null) {
            // Top padding equal to the status bar height keeps the content below it.
            mainContainer.setPadding(0, CoreExtensions.getStatusBarHeight(getActivity()), 0, 0);
        }

        viewModel.getUpdateSubscriptionData().observe(getViewLifecycleOwner(), (resource) -> {
            onFavoriteAdded(resource);
        });

        setData();

        if (getActivity() != null && getActivity() instanceof DetailActivity) {
            fabWater.setListTopMargin(((DetailActivity) requireActivity()).getToolbarHeight());
        }

        viewModel.getAddToFavorite().observe(getViewLifecycleOwner(), tiles -> {
            onFavoriteListResult(tiles);
        });
    }

    @Override
    public void addToFavorite() {
        addLocationAsFavourite(false);
    }

    @Override
    public void removeFavorite() {
        if (favoritePage != null) {
            viewModel.removeFavorite();
        }
    }

    /**
     * Shows the spinner until onFavoriteAdded hides it. The search result is built from the
     * livecam when the page has one, and from the page itself otherwise.
     */
    @Override
    public void addLocationAsFavourite(boolean forceReload) {
        if (favoritePage == null) {
            a_2.a.w("Can not add empty LocationItem");
            return;
        }

        setProgressVisibility(true);

        SearchResult result = favoritePage.getLivecam() == null ? favoritePage.buildSearchResult() : favoritePage.buildSearchResultFromLivecam();

        viewModel.addFavorite(result);
    }

    public void setProgressVisibility(boolean show) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(show);
        }
    }

    /**
     * infoWidget is null until setupUI has run, and until then this call does nothing.
     */
    @Override
    public void setNoConnectionVisible(boolean connectionProblem) {
        if (infoWidget != null) {
            infoWidget.setConnectionProblem(connectionProblem);
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * Swipe is disabled in setupSwipeRefresh, and this only shows the spinner without loading
     * anything.
     */
    @Override
    public void onRefresh() {
        setProgressVisibility(true);
    }

    /**
     * Once valid data has been seen, emptyStateChanged is set to true. No shown code sets it back
     * to false.
     */
    public void setData() {
        if (favoritePage == null) {
            return;
        }
        a_2.a.d("Page name: %s", favoritePage.getTitle());

        boolean wasDataValid = isDataValid();

        dataUpdated = true;
        if (wasDataValid) {
            emptyStateChanged = true;
        }
        setupUI();
    }

    @Override
    public void startActivity(@NonNull LocationItem item) {
        DetailActivity.startActivityForResult(requireActivity(), item);
    }

    /**
     * Reports the screen with the station title as an extra value.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            HashMap<String, String> additionalValues = new HashMap<>();
            additionalValues.put("app.watername", favoritePage.getEntityInfo().getTitle());

            CoreExtensions.trackScreenName(getActivity(), "favorite_water_detail", additionalValues);
        }
    }

    /**
     * The toolbar is shown again before the view hierarchy is released.
     */
    @Override
    public void onDestroyView() {
        callback.showToolbar(true, false);
        if (contentContainer != null) {
            s_2.f(contentContainer);
        }
        super.onDestroyView();
    }

    /**
     * Back presses are never consumed, because this screen has no collapsible panorama or context
     * menu.
     */
    @Override
    public boolean isConsumedBackPressWithPanoramaCollapse() {
        return false;
    }

    @Override
    public boolean isConsumedBackPressWithContextMenuCollapse() {
        return false;
    }

    @Override
    public void panoramaInfo() {

    }

    @Override
    public void alarmSettings() {

    }

    @Override
    public void share() {
        if (favoritePage != null) {
            new WaterStationShareHelper(requireActivity(), favoritePage).share();
        }
    }

    /**
     * Several menu actions delegate to the shared default implementations in
     * FloatingButtonInterface.
     */
    @Override
    public void search() {
        FloatingButtonInterface.DefaultImpls.search(this);
    }

    @Override
    public void opened() {
        FloatingButtonInterface.DefaultImpls.opened(this);
    }

    @Override
    public void closed() {
        FloatingButtonInterface.DefaultImpls.closed(this);
    }

    @Override
    public void forecastMap(@NonNull Context context) {
        FloatingButtonInterface.DefaultImpls.forecastMap(this, context);
    }

    @Override
    public void waterMap(@NonNull Context context) {
        FloatingButtonInterface.DefaultImpls.waterMap(this, context);
    }

    /**
     * Opens the precipitation map with the entity id, then longitude, then latitude. The flood and
     * storm maps below take latitude first.
     */
    @Override
    public void precipitationMap(Context context) {
        MapPrecipitationActivityV2.start(requireContext(), favoritePage.getEntityId(), favoritePage.getPoiInfo().getLongitude(), favoritePage.getPoiInfo().getLatitude());
    }

    @Override
    public void lightingMap(@NonNull Context context) {
        FloatingButtonInterface.DefaultImpls.lightingMap(this, context);
    }

    @Override
    public void livecamMap(@NonNull Context context) {
        FloatingButtonInterface.DefaultImpls.livecamMap(this, context);
    }

    /**
     * Each of the following map actions reads its coordinates from favoritePage's POI info and
     * starts the map with requireContext rather than the context argument.
     */
    @Override
    public void floodMap(Context context) {
        FloodMapActivityV3.start(requireContext(), favoritePage.getPoiInfo().getLatitude(), favoritePage.getPoiInfo().getLongitude());
    }

    @Override
    public void stormMap(Context context) {
        MapStormActivity.start(requireContext(), favoritePage.getPoiInfo().getLatitude(), favoritePage.getPoiInfo().getLongitude());
    }

    @Override
    public void livecamsNearby() {
        LiveCamMapActivity.startMapList(requireContext(), favoritePage.getPoiInfo().getLatitude(), favoritePage.getPoiInfo().getLongitude());
    }

    @Override
    public void livecamsShare() {

    }

    @Override
    public void livecamMapList(@NonNull Context context) {
        FloatingButtonInterface.DefaultImpls.livecamMapList(this, context);
    }

    @Override
    public void preventionTips() {
        FloatingButtonInterface.DefaultImpls.preventionTips(this);
    }

    @Override
    public void createPersonalAlarm(@NonNull Context context) {
        FloatingButtonInterface.DefaultImpls.createPersonalAlarm(this, context);
    }

}
