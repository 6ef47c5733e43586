/*
 * Turns a view tree whose root is a FrameLayout into a typed holder for twenty-four required
 * descendants: twenty-one views used directly and three included sub-layouts, each wrapped in its
 * own TileWeatherLayoutBinding. inflate builds the tree and hands it to bind. bind looks every id
 * up in a fixed order and either passes all results to the private constructor or throws, naming
 * the first id it could not find. Each field is final and set once, so a binding stays tied to the
 * tree it was built from, and a fresh inflation needs a fresh binding.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileActiveAlrmLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A ConstraintLayout Group references sibling views by id instead of holding them as children,
     * so it has no child views of its own. Its lookup is still required like every other.
     */
    @NonNull
    public final Group alarmIconNumberGroup;

    @NonNull
    public final ConstraintLayout alarmTileContainer;

    /**
     * Many fields come in pairs where the second name adds Expanded. bind treats both members of
     * every pair as required, so removing either one from the layout makes bind throw.
     */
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
     * Not a view but the binding for an included layout, built by TileWeatherLayoutBinding.bind
     * from the view with id rlDayThree; reach that view through its getRoot. rlToday and
     * rlTomorrow below are built the same way.
     */
    @NonNull
    public final TileWeatherLayoutBinding rlDayThree;

    @NonNull
    public final TileWeatherLayoutBinding rlToday;

    @NonNull
    public final TileWeatherLayoutBinding rlTomorrow;

    /**
     * ConstraintLayout guidelines are positioning helpers that are never drawn. bind still looks
     * them up, and they are just as required as the other views.
     */
    @NonNull
    public final Guideline taalAlarmHeightGuideline;

    @NonNull
    public final Guideline taalAlarmHeightGuidelineExpanded;

    @NonNull
    public final LottieAnimationView taalLottie;

    @NonNull
    public final LottieAnimationView taalLottieExpanded;

    /**
     * Despite its name, this is an ImageView found by id below the root, not the binding's root.
     * The root is rootView, returned by getRoot and getRootLayout.
     */
    @NonNull
    public final ImageView tileRootView;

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

    @NonNull
    public View getRoot() {
        // Satisfies the ViewBinding contract by returning the same FrameLayout that getRootLayout
        // returns with its concrete type.
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TileActiveAlrmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached, so
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TileActiveAlrmLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build matching layout
        // params without adding the view, so attaching stays under the flag below.
        View root = inflater.inflate(R.layout.tile_active_alrm_layout, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TileActiveAlrmLayoutBinding bind(@NonNull View rootView) {
        // Remembers the id of the first missing view for the error message.
        int id;
        // Any break jumps past the return at the end of this block to the throw below. The block
        // therefore returns only when all twenty-four lookups succeed.
        missingId: {
            // id is set before each lookup so that on a break it names the missing view. For
            // example, if bellIcon is absent, the five lookups before it succeed and id holds
            // R.id.bellIcon when the break fires, so the message names that id. When several views
            // are missing, only the first in this order is reported.
            id = R.id.alarmIconNumberGroup;
            // findChildViewById returns null when no view below the root has this id. A view that
            // has the id but is of another type instead fails the cast with ClassCastException.
            Group alarmIconNumberGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.alarmIconNumberGroup);
            if (alarmIconNumberGroup == null) {
                break missingId;
            }

            id = R.id.alarmTileContainer;
            ConstraintLayout alarmTileContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.alarmTileContainer);
            if (alarmTileContainer == null) {
                break missingId;
            }

            id = R.id.alarmTileContainerExpanded;
            ConstraintLayout alarmTileContainerExpanded = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.alarmTileContainerExpanded);
            if (alarmTileContainerExpanded == null) {
                break missingId;
            }

            id = R.id.arrowCounterLayout;
            ConstraintLayout arrowCounterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.arrowCounterLayout);
            if (arrowCounterLayout == null) {
                break missingId;
            }

            id = R.id.arrowCounterLayoutExpanded;
            ConstraintLayout arrowCounterLayoutExpanded = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.arrowCounterLayoutExpanded);
            if (arrowCounterLayoutExpanded == null) {
                break missingId;
            }

            id = R.id.bellIcon;
            ImageView bellIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bellIcon);
            if (bellIcon == null) {
                break missingId;
            }

            id = R.id.expandLayoutWrapper;
            LinearLayout expandLayoutWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expandLayoutWrapper);
            if (expandLayoutWrapper == null) {
                break missingId;
            }

            id = R.id.idAlrmCountTitle;
            ExtendedTextView idAlrmCountTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idAlrmCountTitle);
            if (idAlrmCountTitle == null) {
                break missingId;
            }

            id = R.id.idAlrmCountTitleExpanded;
            ExtendedTextView idAlrmCountTitleExpanded = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idAlrmCountTitleExpanded);
            if (idAlrmCountTitleExpanded == null) {
                break missingId;
            }

            id = R.id.idLocationIcon;
            ImageView idLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idLocationIcon);
            if (idLocationIcon == null) {
                break missingId;
            }

            id = R.id.idLocationIconExpanded;
            ImageView idLocationIconExpanded = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idLocationIconExpanded);
            if (idLocationIconExpanded == null) {
                break missingId;
            }

            id = R.id.idLocationTextAlarmSubtitleExpanded;
            ExtendedTextView idLocationTextAlarmSubtitleExpanded = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationTextAlarmSubtitleExpanded);
            if (idLocationTextAlarmSubtitleExpanded == null) {
                break missingId;
            }

            id = R.id.idLocationTextAlarmTitle;
            ExtendedTextView idLocationTextAlarmTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationTextAlarmTitle);
            if (idLocationTextAlarmTitle == null) {
                break missingId;
            }

            id = R.id.idLocationTextAlarmTitleExpanded;
            ExtendedTextView idLocationTextAlarmTitleExpanded = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationTextAlarmTitleExpanded);
            if (idLocationTextAlarmTitleExpanded == null) {
                break missingId;
            }

            id = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationTextItemTitle);
            if (idLocationTextItemTitle == null) {
                break missingId;
            }

            id = R.id.llFavoriteTitle;
            RelativeLayout llFavoriteTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.llFavoriteTitle);
            if (llFavoriteTitle == null) {
                break missingId;
            }

            id = R.id.rlDayThree;
            // Kept as a plain View because it is the root of an included layout. It is handed
            // whole to the nested binding instead of being cast here.
            View rlDayThree = ViewBindings.findChildViewById(rootView, R.id.rlDayThree);
            if (rlDayThree == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, and nothing here catches its
            // exceptions. A failure inside it therefore leaves this method directly instead of
            // becoming the missing-id message, and the ids after rlDayThree are never checked.
            TileWeatherLayoutBinding binding_rlDayThree = TileWeatherLayoutBinding.bind(rlDayThree);

            id = R.id.rlToday;
            View rlToday = ViewBindings.findChildViewById(rootView, R.id.rlToday);
            if (rlToday == null) {
                break missingId;
            }
            // Same pattern as rlDayThree: a failure inside this nested bind propagates unchanged.
            TileWeatherLayoutBinding binding_rlToday = TileWeatherLayoutBinding.bind(rlToday);

            id = R.id.rlTomorrow;
            View rlTomorrow = ViewBindings.findChildViewById(rootView, R.id.rlTomorrow);
            if (rlTomorrow == null) {
                break missingId;
            }
            TileWeatherLayoutBinding binding_rlTomorrow = TileWeatherLayoutBinding.bind(rlTomorrow);

            // The resource ids use the taal_ prefix while the fields drop it, for example
            // R.id.taal_lottie maps to taalLottie. Search by the id name when matching to the
            // layout file.
            id = R.id.taal_alarmHeightGuideline;
            Guideline taalAlarmHeightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.taal_alarmHeightGuideline);
            if (taalAlarmHeightGuideline == null) {
                break missingId;
            }

            id = R.id.taal_alarmHeightGuidelineExpanded;
            Guideline taalAlarmHeightGuidelineExpanded = (Guideline) ViewBindings.findChildViewById(rootView, R.id.taal_alarmHeightGuidelineExpanded);
            if (taalAlarmHeightGuidelineExpanded == null) {
                break missingId;
            }

            id = R.id.taal_lottie;
            LottieAnimationView taalLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.taal_lottie);
            if (taalLottie == null) {
                break missingId;
            }

            id = R.id.taal_lottieExpanded;
            LottieAnimationView taalLottieExpanded = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.taal_lottieExpanded);
            if (taalLottieExpanded == null) {
                break missingId;
            }

            id = R.id.tileRootView;
            // This is the last lookup. Once it passes, every required view has been found and the
            // binding is built.
            ImageView tileRootView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tileRootView);
            if (tileRootView == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass. A root that is not a FrameLayout
            // therefore throws ClassCastException here rather than the missing-view message.
            return new TileActiveAlrmLayoutBinding((FrameLayout) rootView, alarmIconNumberGroup,
                    alarmTileContainer, alarmTileContainerExpanded, arrowCounterLayout,
                    arrowCounterLayoutExpanded, bellIcon, expandLayoutWrapper, idAlrmCountTitle,
                    idAlrmCountTitleExpanded, idLocationIcon, idLocationIconExpanded,
                    idLocationTextAlarmSubtitleExpanded, idLocationTextAlarmTitle,
                    idLocationTextAlarmTitleExpanded, idLocationTextItemTitle, llFavoriteTitle,
                    binding_rlDayThree, binding_rlToday, binding_rlTomorrow, taalAlarmHeightGuideline,
                    taalAlarmHeightGuidelineExpanded, taalLottie, taalLottieExpanded, tileRootView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message names the missing view in readable text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers either get a binding with every field
        // set or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
