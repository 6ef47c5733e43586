/*
 * Runs the first app-start screen: a footer disclaimer with tappable terms and privacy links, and
 * a start button that begins a device login. A tap shows the progress bar and registers a
 * non-exported receiver for the login success and failure broadcasts. It then fires the login on
 * the application instance. On success the hosting AppStartActivity shows the AppFlow screen
 * passed in the arguments, after a migration when the application asks for one. A failure, or any
 * exception while handling the broadcast, shows a try-again dialog. The receiver field is non-null
 * only while registered, and onStop unregisters it.
 */
package com.yc.weatheralarm.fragments.appstart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yc.weatheralarm.AlertDialogFunctionExtensionsKt;
import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.application.UrlUtil;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.navigation.AppFlow;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

import java.util.Objects;

import app.ui.ViewUtils;

/**
 * Expects to be hosted by an AppStartActivity, because both the login and navigation paths cast
 * getActivity() to it.
 */
public class AppStartFragment extends Fragment implements View.OnClickListener {
    private View arrowImageView;
    private TextView footerText;
    private ProgressBar progressBar;
    private AppFlow screenToDisplay;
    private BroadcastReceiver receiver;

    /**
     * Casts the clicked view's context to BasicActivity, so the footer TextView must be inflated
     * under a BasicActivity context.
     */
    private ClickableSpan termsAndConditionsLinkHandler = new ClickableSpan() {
        @Override
        public void onClick(@NonNull final View widget) {
            UrlUtil.loadUrl((BasicActivity) widget.getContext(), WeatherAlarmApplication.Companion.getTermsUrl());
        }
    };

    private ClickableSpan privacyLinkHandler = new ClickableSpan() {
        @Override
        public void onClick(@NonNull final View widget) {
            UrlUtil.loadUrl((BasicActivity) widget.getContext(), WeatherAlarmApplication.Companion.getPrivacyUrl());
        }
    };

    /**
     * Finds the first case-insensitive match of text and spans exactly that many characters. For
     * example, in "Read our Terms of Use" with "terms of use" the span covers 9 to 21. When the
     * phrase is absent, no link is added.
     */
    private void decorateSpannableString(SpannableString spanned, ClickableSpan link, String text) {
        final int linkStartIndex = TextUtils.indexOf(spanned.toString().toLowerCase(), text.toLowerCase());

        if (linkStartIndex != -1) {
            final int linkEndIndex = linkStartIndex + text.length();

            // With exclusive-exclusive, text inserted at either edge does not extend the link.
            spanned.setSpan(link, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The receiver is registered before login is subscribed so that the broadcast carrying the
     * result is caught. The subscription passes no handlers, so the outcome reaches this fragment
     * only through that broadcast.
     */
    private void executeLoginAction() {
        if (getActivity() != null) {
            ((AppStartActivity) getActivity()).appStartIsShown();
        }

        setupLoginCallback();

        WeatherAlarmApplication.Companion.getInstance().login(true).subscribe();
    }

    private static void dismissDialog(final DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Stores the AppFlow ordinal, and onCreate turns it back through values(), so the order of
     * AppFlow constants must match on both sides.
     */
    public static AppStartFragment newInstance(final AppFlow nextScreen) {
        final AppStartFragment appStartFragment = new AppStartFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("bundle_app_start_screen", nextScreen.ordinal());
        appStartFragment.setArguments(bundle);

        return appStartFragment;
    }

    /**
     * Each phrase becomes a link only if its string occurs somewhere inside the disclaimer string.
     */
    private void setTextForUpdate() {
        final var welcomeText = getString(R.string.AppStart_Welcome_Disclaimer);
        final var spannableString = new SpannableString(welcomeText);
        var terms = getString(R.string.AppStart_Welcome_Disclaimer_Terms);
        decorateSpannableString(spannableString, termsAndConditionsLinkHandler, terms);
        var privacy = getString(2132017239);
        decorateSpannableString(spannableString, privacyLinkHandler, privacy);

        footerText.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans never reach their onClick.
        footerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The early return keeps repeated taps from registering a second receiver while one is active.
     */
    private void setupLoginCallback() {
        if (receiver != null) {
            return;
        }
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("device_login_success");
        intentFilter.addAction("action_authorisation_failed");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Progress is hidden and the arrow restored before branching, so every outcome,
                // including the exception path, resets the button.
                Timber.d("Login call finished with intent: %s", new Object[]{intent});
                progressBar.setVisibility(View.GONE);
                arrowImageView.setVisibility(View.VISIBLE);

                try {
                    String action = intent.getAction();
                    // A null action throws here and falls into the catch, which shows the
                    // try-again dialog.
                    Objects.requireNonNull(action);

                    if ("device_login_success".equals(action)) {
                        FragmentActivity fragmentActivity = getActivity();
                        if (fragmentActivity != null) {
                            // When a migration is pending, the next screen is shown from the
                            // migration's completion callback instead of right away.
                            if (WeatherAlarmApplication.Companion.isMigrationV7()) {
                                ((AppStartActivity) fragmentActivity).startMigration(() -> {
                                    ((AppStartActivity) fragmentActivity).showNextScreen(screenToDisplay);
                                    return null;
                                });
                            } else {
                                ((AppStartActivity) fragmentActivity).showNextScreen(screenToDisplay);
                            }
                        }
                    } else {
                        // Reached for the authorisation-failed action, the only other action in
                        // the filter.
                        showTryAgainDialog();
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    showTryAgainDialog();
                }
            }
        };

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(requireContext(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Does nothing once the fragment is detached. The positive button only dismisses the dialog,
     * so a retry means tapping the start button again.
     */
    private void showTryAgainDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2132082698);
            builder.setTitle(2132017223);
            builder.setMessage(2132017219);
            builder.setPositiveButton(2132017222, new TryAgainDialogListener());
            AlertDialogFunctionExtensionsKt.showWithDisabledOutsideTouch(builder.create());
        }
    }

    /**
     * Static hook called by TryAgainDialogListener. It only dismisses the dialog and starts no new
     * login.
     */
    public static void dismissTryAgainDialog(final DialogInterface dialog, int id) {
        dismissDialog(dialog, id);
    }

    @Override
    public void onClick(final View view) {
        ViewUtils.disableClickBriefly(view);

        executeLoginAction();

        // Progress is shown after the login is fired, and the receiver hides it again when a
        // result broadcast arrives.
        progressBar.setVisibility(View.VISIBLE);
        arrowImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments fall back to ordinal 0, the first AppFlow constant. An out-of-range
        // ordinal throws ArrayIndexOutOfBoundsException.
        final int nextScreenId = getArguments() != null ? getArguments().getInt("bundle_app_start_screen") : 0;
        screenToDisplay = AppFlow.values()[nextScreenId];
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(com.yc.weatheralarm.R.layout.app_start_fragment, container, false);

        footerText = view.findViewById(com.yc.weatheralarm.R.id.appStartFooterText);
        progressBar = view.findViewById(com.yc.weatheralarm.R.id.show_progress);
        arrowImageView = view.findViewById(com.yc.weatheralarm.R.id.arrowImageView);

        final RelativeLayout appStartButton = view.findViewById(com.yc.weatheralarm.R.id.idButton);
        appStartButton.setOnClickListener(this);

        setTextForUpdate();

        return view;
    }

    @Override
    public void onStop() {
        // A login that finishes while the fragment is stopped is not received. Because receiver is
        // reset to null, the next tap registers again.
        unregisterReceiverSafely();

        super.onStop();
    }

    private void unregisterReceiverSafely() {
        if (receiver == null) {
            return;
        }

        try {
            // unregisterReceiver throws IllegalArgumentException for an unknown receiver. That
            // exception is ignored, and the field is cleared in both cases.
            requireContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Receiver not registered
        }
        receiver = null;
    }

}
