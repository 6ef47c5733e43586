/*
 * Opens links for the app. A link on one of the dynamic link hosts is resolved asynchronously and
 * then either routed to an in-app destination or sent back through loadUrl. Any other link opens
 * in a Chrome custom tab or, if that is not possible, in WebViewActivity. handleIfDeepLink builds
 * a DeepLink from the resolved link and starts its destination through continueFlow, either at
 * once or after the link's observable emits. The class also parses YouTube links into a video id
 * and a start offset, and it exposes RemoteConfig values and host strings.
 */
package com.yc.weatheralarm.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yc.weatheralarm.activities.WebViewActivity;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.helpers.ChromeTabsHelper;
import com.yc.weatheralarm.navigation.deeplink.DeepLink;
import com.yc.weatheralarm.navigation.deeplink.DeepLinkHelper;
import com.yc.weatheralarm.navigation.deeplink.WebDeepLink;
import com.yc.weatheralarm.util.InjectorUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.lifecycle.disposables.LifecycleDisposables;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import com.google.android.gms.tasks.OnSuccessListener;

public class UrlUtil {



    /**
     * Resolves the dynamic link for the url and continues to its final destination.
     * @param context current context to fetch the deep link.
     * @param url link whose host is checked against the known deep link hosts.
     * @return true if the url host is a deep link host.
     */
    public static boolean handleIfDeepLink(Context context, Uri url) {
        // The host check is the only synchronous gate. A host that does not match, or a null host,
        // returns false so that loadUrl falls through to its other ways of opening the link.
        if (!getDeepLinkHosts(context).contains(url.getHost())) {
            return false;
        }
        Task<PendingDynamicLinkData> pendingResult = FirebaseDynamicLinks.getInstance()
                .getDynamicLink(url);
        OnSuccessListener<PendingDynamicLinkData> successCallback = pendingDynamicLinkData -> {
            if (pendingDynamicLinkData != null) {
                DeepLink deepLink = DeepLinkHelper.createDeepLink(pendingDynamicLinkData.getLink());
                if (deepLink.isValid()) {
                    // Web deep links go back through loadUrl, which checks their host again before
                    // choosing a custom tab or the WebView.
                    if (deepLink instanceof WebDeepLink) {
                        loadUrl(context, ((WebDeepLink) deepLink).getUrl());
                        return;
                    }
                    // A link with an observable needs data before it can navigate. On success the
                    // emitted value goes to buildFinalDestinationIntent; on error the no-argument
                    // intent is used, so an error still leads to a destination.
                    Observable observable = deepLink.getObservable();
                    if (observable != null) {
                        // The subscription is tied to the activity's disposables when context is
                        // an AppCompatActivity; otherwise it is not bound to a lifecycle.
                        Disposable disposable =
                        observable.
                                subscribe(o -> {
                                    Timber.i("deep link data fetched", new Object[0]);
                                    continueFlow(context, deepLink.buildFinalDestinationIntent(o));
                                }, throwable -> {
                                    Timber.e("deep link  error%s", new Object[]{throwable});
                                    continueFlow(context, deepLink.buildFinalDestinationIntent());
                                });
                        if (context instanceof AppCompatActivity) {
                            LifecycleDisposables.addTo(disposable,
                                    LifecycleDisposables.lifecycleDisposable((AppCompatActivity) context));
                        }
                    } else {
                        continueFlow(context, deepLink.buildFinalDestinationIntent());
                    }
                }
            }
        };
        // Using Runnable::run as the executor runs the listener on whichever thread completes the
        // task, with no switch to the main thread.
        pendingResult.addOnSuccessListener(Runnable::run, successCallback);
        pendingResult.addOnFailureListener(new FailureLogCallback());
        // True only means the link was taken over. Resolution happens later, and a failed
        // resolution, null link data or an invalid deep link opens nothing; failures are only
        // logged.
        return true;
    }

    /**
     * A null intent is ignored. An Activity starts the intent for a result using the request_code
     * extra, and when that extra is missing the -1 default makes startActivityForResult deliver no
     * result, just like startActivity.
     */
    private static void continueFlow(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, intent.getIntExtra("request_code", -1));
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Builds a new list of the four localized dynamic link hosts on every call.
     */
    private static ArrayList<String> getDeepLinkHosts(Context context) {
        ArrayList<String> deepLinkHosts = new ArrayList<>();
        deepLinkHosts.add(context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host));
        deepLinkHosts.add(context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host_de));
        deepLinkHosts.add(context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host_it));
        deepLinkHosts.add(context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host_fr));
        return deepLinkHosts;
    }

    public static boolean isRemoteConfigRegistrationCampaignActive() {
        return RemoteConfig.INSTANCE.isRemoteConfigRegistrationCampaignActive();
    }

    private static Map<String, String> getQueryParamsForURL(@NonNull String link) {
        String[] result = link.split(".com/");
        Map<String, String> queryParamsMap = new HashMap<>();
        if (result.length > 1) {
            String[] queryParamsList = result[1].split("&");
            for (String arg : queryParamsList) {
                // Pairs without a value are skipped, for a=b=c only b is kept, and a later
                // duplicate key overwrites an earlier one.
                if (arg.split("=").length > 1) {
                    queryParamsMap.put(arg.split("=")[0], arg.split("=")[1]);
                }
            }
        }
        return queryParamsMap;
    }

    public static String getYoutubeVideoId(@NonNull String link) {
        // The key is watch?v because the path and the first parameter are split as one piece. With
        // the example above this returns abc, and it returns null when the key is absent.
        return getQueryParamsForURL(link).get("watch?v");
    }

    public static Integer getYoutubeVideoStartPosition(@NonNull String link) {
        String param = getQueryParamsForURL(link).get("t");
        if (param != null) {
            // All non-digits are removed, so t=42s becomes 42 and t=1m30s becomes 130. A missing
            // or digit-free value yields 0, and a digit string beyond int range makes parseInt
            // throw.
            param = param.replaceAll("[^0-9]", "");
            if (!param.isEmpty()) {
                return Integer.parseInt(param);
            }
        }
        return 0;
    }

    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, null);
    }

    public static void loadUrl(Context context, String url, String title) {
        // Dynamic link hosts are handled first, then a Chrome custom tab is tried, and
        // WebViewActivity is used only when neither has taken the link.
        if (handleIfDeepLink(context, ChromeTabsHelper.getUri(url))) {
            return;
        }
        if (ChromeTabsHelper.launchChromeTabsIfPossible(context, url)) {
            return;
        }
        WebViewActivity.start(context, url, title);
    }

    public static void loadWebCamFaq(Context context) {
        loadUrl(context, RemoteConfig.INSTANCE.getLivecamFAQ());
    }


    public static long getRemoteConfigAppRatingInMonths() {
        return RemoteConfig.INSTANCE.getAppRatingInMonths();
    }

    public static long getRemoteConfigAppRatingCount() {
        return RemoteConfig.INSTANCE.getAppRatingCount();
    }

    /**
     * Returns the deep link domain from the website url resource.
     *
     * @param context context of fragment or activity
     * @return resolved deep link domain
     */
    public static String getDeepLinkDomain(final Context context) {
        return context.getString(R.string.Share_Website_Url);
    }

    /**
     * Returns the dynamic link host for the selected language, falling back to the German host.
     *
     * @param context context of fragment or activity
     * @return resolved deep link host
     */
    public static String getDynamicLinkDomain(final Context context) {
     switch (InjectorUtils.getLanguageCode()){
            case FR:
                return context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host_fr);
            case IT:
                return  context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host_it);
            default:
                return  context.getString(com.yc.weatheralarm.R.string.firebase_dynamic_link_host_de);

        }
    }
}
