package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Binding for tile_active_alrm_layout, whose root is a FrameLayout. It holds collapsed and
 * "Expanded" twins of the counter, title, icon, guideline and Lottie views. It also holds three
 * nested TileWeatherLayoutBinding instances: rlToday, rlTomorrow and rlDayThree.
 */
public final class TileActiveAlrmLayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Group alarmIconNumberGroup;

    @NonNull
    public final ConstraintLayout alarmTileContainer;

    @NonNull
    public final ConstraintLayout alarmTileContainerExpanded;

    @NonNull
    public final ConstraintLayout arrowCounterLayout;

    @NonNull
    public final ConstraintLayout arrowCounterLayoutExpanded;

    @NonNull
    public final ImageView bellIcon;

    @NonNull
    public final LinearLayout expandLayoutWrapper;

    @NonNull
    public final ExtendedTextView idAlrmCountTitle;

    @NonNull
    public final ExtendedTextView idAlrmCountTitleExpanded;

    @NonNull
    public final ImageView idLocationIcon;

    @NonNull
    public final ImageView idLocationIconExpanded;

    @NonNull
    public final ExtendedTextView idLocationTextAlarmSubtitleExpanded;

    @NonNull
    public final ExtendedTextView idLocationTextAlarmTitle;

    @NonNull
    public final ExtendedTextView idLocationTextAlarmTitleExpanded;

    @NonNull
    public final ExtendedTextView idLocationTextItemTitle;

    @NonNull
    public final RelativeLayout llFavoriteTitle;

    /**
     * rlDayThree, rlToday and rlTomorrow are sub-bindings over included layouts, not views. Use
     * their own getRoot to reach the view.
     */
    @NonNull
    public final TileWeatherLayoutBinding rlDayThree;

    @NonNull
    public final TileWeatherLayoutBinding rlToday;

    @NonNull
    public final TileWeatherLayoutBinding rlTomorrow;

    @NonNull
    public final Guideline taalAlarmHeightGuideline;

    @NonNull
    public final Guideline taalAlarmHeightGuidelineExpanded;

    @NonNull
    public final LottieAnimationView taalLottie;

    @NonNull
    public final LottieAnimationView taalLottieExpanded;

    @NonNull
    public final ImageView tileRootView;

    /**
     * Every argument is non-null. bind only calls this after all lookups succeed, so every field
     * is always set.
     */
    private TileActiveAlrmLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull Group alarmIconNumberGroup, @NonNull ConstraintLayout alarmTileContainer,
            @NonNull ConstraintLayout alarmTileContainerExpanded,
            @NonNull ConstraintLayout arrowCounterLayout,
            @NonNull ConstraintLayout arrowCounterLayoutExpanded, @NonNull ImageView bellIcon,
            @NonNull LinearLayout expandLayoutWrapper,
            @NonNull ExtendedTextView idAlrmCountTitle,
            @NonNull ExtendedTextView idAlrmCountTitleExpanded,
            @NonNull ImageView idLocationIcon, @NonNull ImageView idLocationIconExpanded,
            @NonNull ExtendedTextView idLocationTextAlarmSubtitleExpanded,
            @NonNull ExtendedTextView idLocationTextAlarmTitle,
            @NonNull ExtendedTextView idLocationTextAlarmTitleExpanded,
            @NonNull ExtendedTextView idLocationTextItemTitle,
            @NonNull RelativeLayout llFavoriteTitle, @NonNull TileWeatherLayoutBinding rlDayThree,
            @NonNull TileWeatherLayoutBinding rlToday,
            @NonNull TileWeatherLayoutBinding rlTomorrow,
            @NonNull Guideline taalAlarmHeightGuideline,
            @NonNull Guideline taalAlarmHeightGuidelineExpanded,
            @NonNull LottieAnimationView taalLottie,
            @NonNull LottieAnimationView taalLottieExpanded, @NonNull ImageView tileRootView) {
        this.rootView = rootView;
        this.alarmIconNumberGroup = alarmIconNumberGroup;
        this.alarmTileContainer = alarmTileContainer;
        this.alarmTileContainerExpanded = alarmTileContainerExpanded;
        this.arrowCounterLayout = arrowCounterLayout;
        this.arrowCounterLayoutExpanded = arrowCounterLayoutExpanded;
        this.bellIcon = bellIcon;
        this.expandLayoutWrapper = expandLayoutWrapper;
        this.idAlrmCountTitle = idAlrmCountTitle;
        this.idAlrmCountTitleExpanded = idAlrmCountTitleExpanded;
        this.idLocationIcon = idLocationIcon;
        this.idLocationIconExpanded = idLocationIconExpanded;
        this.idLocationTextAlarmSubtitleExpanded = idLocationTextAlarmSubtitleExpanded;
        this.idLocationTextAlarmTitle = idLocationTextAlarmTitle;
        this.idLocationTextAlarmTitleExpanded = idLocationTextAlarmTitleExpanded;
        this.idLocationTextItemTitle = idLocationTextItemTitle;
        this.llFavoriteTitle = llFavoriteTitle;
        this.rlDayThree = rlDayThree;
        this.rlToday = rlToday;
        this.rlTomorrow = rlTomorrow;
        this.taalAlarmHeightGuideline = taalAlarmHeightGuideline;
        this.taalAlarmHeightGuidelineExpanded = taalAlarmHeightGuidelineExpanded;
        this.taalLottie = taalLottie;
        this.taalLottieExpanded = taalLottieExpanded;
        this.tileRootView = tileRootView;
    }

    /**
     * Returns the same object as getRootLayout, typed as a plain View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static TileActiveAlrmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is attached here with addView rather than by the inflater, so bind always gets the
     * inflated root itself. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static TileActiveAlrmLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tile_active_alrm_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves all 24 child views in a fixed order and fails fast on the first missing one. Only
     * that first id is reported, even if several are absent. The root must be a FrameLayout, or
     * the final cast throws ClassCastException.
     */
    @NonNull
    public static TileActiveAlrmLayoutBinding bind(@NonNull View rootView) {
        // Remembers the id of the first missing view for the error message.
        int id;
        // Each step sets id before its lookup. A null result breaks out with id naming exactly the
        // view that was missing, and that id is turned into a resource name for the exception.
        // Keep the assignment ahead of each lookup when adding views, or the message names the
        // wrong id.
        missingId: {
            id = R.ViewIds.alarmIconNumberGroup;
            Group alarmIconNumberGroup = (Group) db_2.a(R.ViewIds.alarmIconNumberGroup, rootView);
            if (alarmIconNumberGroup == null) {
                break missingId;
            }

            id = R.ViewIds.alarmTileContainer;
            ConstraintLayout alarmTileContainer = (ConstraintLayout) db_2.a(R.ViewIds.alarmTileContainer, rootView);
            if (alarmTileContainer == null) {
                break missingId;
            }

            id = R.ViewIds.alarmTileContainerExpanded;
            ConstraintLayout alarmTileContainerExpanded = (ConstraintLayout) db_2.a(R.ViewIds.alarmTileContainerExpanded, rootView);
            if (alarmTileContainerExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.arrowCounterLayout;
            ConstraintLayout arrowCounterLayout = (ConstraintLayout) db_2.a(R.ViewIds.arrowCounterLayout, rootView);
            if (arrowCounterLayout == null) {
                break missingId;
            }

            id = R.ViewIds.arrowCounterLayoutExpanded;
            ConstraintLayout arrowCounterLayoutExpanded = (ConstraintLayout) db_2.a(R.ViewIds.arrowCounterLayoutExpanded, rootView);
            if (arrowCounterLayoutExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.bellIcon;
            ImageView bellIcon = (ImageView) db_2.a(R.ViewIds.bellIcon, rootView);
            if (bellIcon == null) {
                break missingId;
            }

            id = R.ViewIds.expandLayoutWrapper;
            LinearLayout expandLayoutWrapper = (LinearLayout) db_2.a(R.ViewIds.expandLayoutWrapper, rootView);
            if (expandLayoutWrapper == null) {
                break missingId;
            }

            id = R.ViewIds.idAlrmCountTitle;
            ExtendedTextView idAlrmCountTitle = (ExtendedTextView) db_2.a(R.ViewIds.idAlrmCountTitle, rootView);
            if (idAlrmCountTitle == null) {
                break missingId;
            }

            id = R.ViewIds.idAlrmCountTitleExpanded;
            ExtendedTextView idAlrmCountTitleExpanded = (ExtendedTextView) db_2.a(R.ViewIds.idAlrmCountTitleExpanded, rootView);
            if (idAlrmCountTitleExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.idLocationIcon;
            ImageView idLocationIcon = (ImageView) db_2.a(R.ViewIds.idLocationIcon, rootView);
            if (idLocationIcon == null) {
                break missingId;
            }

            id = R.ViewIds.idLocationIconExpanded;
            ImageView idLocationIconExpanded = (ImageView) db_2.a(R.ViewIds.idLocationIconExpanded, rootView);
            if (idLocationIconExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.idLocationTextAlarmSubtitleExpanded;
            ExtendedTextView idLocationTextAlarmSubtitleExpanded = (ExtendedTextView) db_2.a(R.ViewIds.idLocationTextAlarmSubtitleExpanded, rootView);
            if (idLocationTextAlarmSubtitleExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.idLocationTextAlarmTitle;
            ExtendedTextView idLocationTextAlarmTitle = (ExtendedTextView) db_2.a(R.ViewIds.idLocationTextAlarmTitle, rootView);
            if (idLocationTextAlarmTitle == null) {
                break missingId;
            }

            id = R.ViewIds.idLocationTextAlarmTitleExpanded;
            ExtendedTextView idLocationTextAlarmTitleExpanded = (ExtendedTextView) db_2.a(R.ViewIds.idLocationTextAlarmTitleExpanded, rootView);
            if (idLocationTextAlarmTitleExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) db_2.a(R.ViewIds.idLocationTextItemTitle, rootView);
            if (idLocationTextItemTitle == null) {
                break missingId;
            }

            id = R.ViewIds.llFavoriteTitle;
            RelativeLayout llFavoriteTitle = (RelativeLayout) db_2.a(R.ViewIds.llFavoriteTitle, rootView);
            if (llFavoriteTitle == null) {
                break missingId;
            }

            // This included layout is looked up as a plain View and then bound with
            // TileWeatherLayoutBinding.bind. That bind has its own required views and may throw on
            // its own, naming an id inside the include rather than rlDayThree.
            id = R.ViewIds.rlDayThree;
            View rlDayThree = db_2.a(R.ViewIds.rlDayThree, rootView);
            if (rlDayThree == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A failure inside the include
            // therefore surfaces before later missing ids in this layout are checked.
            TileWeatherLayoutBinding binding_rlDayThree = TileWeatherLayoutBinding.bind(rlDayThree);

            // Same pattern as rlDayThree. The view is looked up as a plain View, then wrapped in a
            // nested binding that can throw for its own missing children.
            id = R.ViewIds.rlToday;
            View rlToday = db_2.a(R.ViewIds.rlToday, rootView);
            if (rlToday == null) {
                break missingId;
            }
            TileWeatherLayoutBinding binding_rlToday = TileWeatherLayoutBinding.bind(rlToday);

            // Same pattern as rlDayThree. The view is looked up as a plain View, then wrapped in a
            // nested binding that can throw for its own missing children.
            id = R.ViewIds.rlTomorrow;
            View rlTomorrow = db_2.a(R.ViewIds.rlTomorrow, rootView);
            if (rlTomorrow == null) {
                break missingId;
            }
            TileWeatherLayoutBinding binding_rlTomorrow = TileWeatherLayoutBinding.bind(rlTomorrow);

            // The resource ids use the taal_ prefix while the fields drop it, for example
            // R.ViewIds.taal_lottie maps to taalLottie. Search by the id name when matching to the
            // layout file.
            id = R.ViewIds.taal_alarmHeightGuideline;
            Guideline taalAlarmHeightGuideline = (Guideline) db_2.a(R.ViewIds.taal_alarmHeightGuideline, rootView);
            if (taalAlarmHeightGuideline == null) {
                break missingId;
            }

            id = R.ViewIds.taal_alarmHeightGuidelineExpanded;
            Guideline taalAlarmHeightGuidelineExpanded = (Guideline) db_2.a(R.ViewIds.taal_alarmHeightGuidelineExpanded, rootView);
            if (taalAlarmHeightGuidelineExpanded == null) {
                break missingId;
            }

            id = R.ViewIds.taal_lottie;
            LottieAnimationView taalLottie = (LottieAnimationView) db_2.a(R.ViewIds.taal_lottie, rootView);
            if (taalLottie == null) {
                break missingId;
            }

            id = R.ViewIds.taal_lottieExpanded;
            LottieAnimationView taalLottieExpanded = (LottieAnimationView) db_2.a(R.ViewIds.taal_lottieExpanded, rootView);
            if (taalLottieExpanded == null) {
                break missingId;
            }

            // tileRootView is a child ImageView. Despite the name, it is not the binding's root,
            // which is the FrameLayout returned by getRootLayout.
            id = R.ViewIds.tileRootView;
            ImageView tileRootView = (ImageView) db_2.a(R.ViewIds.tileRootView, rootView);
            if (tileRootView == null) {
                break missingId;
            }

            // The sub-bindings are passed here, not the raw included views. The field order must
            // match the constructor's parameter list exactly, because several adjacent parameters
            // share a type and a swap would still compile.
            return new TileActiveAlrmLayoutBinding((FrameLayout) rootView, alarmIconNumberGroup,
                    alarmTileContainer, alarmTileContainerExpanded, arrowCounterLayout,
                    arrowCounterLayoutExpanded, bellIcon, expandLayoutWrapper, idAlrmCountTitle,
                    idAlrmCountTitleExpanded, idLocationIcon, idLocationIconExpanded,
                    idLocationTextAlarmSubtitleExpanded, idLocationTextAlarmTitle,
                    idLocationTextAlarmTitleExpanded, idLocationTextItemTitle, llFavoriteTitle,
                    binding_rlDayThree, binding_rlToday, binding_rlTomorrow, taalAlarmHeightGuideline,
                    taalAlarmHeightGuidelineExpanded, taalLottie, taalLottieExpanded, tileRootView);
        }
        // This is reached only by a break. getResourceName turns the failing id into a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
