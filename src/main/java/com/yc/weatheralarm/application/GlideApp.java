/*
 * Static helpers around the Glide singleton held in c_2: fetching it and its cache directories,
 * replacing or building the shared instance, tearing it down, and choosing a request manager for
 * an activity, fragment, context or view. Replacing and building both hold the c_2 class lock and
 * first discard any current instance through the same f() that tearDown calls. Every with overload
 * casts the chosen request manager to GlideRequests, and the view overload searches the view's
 * ancestors for an owning support fragment.
 */
package com.yc.weatheralarm.application;

import ab.l_2;
import ab.m_2;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;

import java.io.File;
import java.util.List;

import na.c0_2;

import ta.p_2;

import w.a_2;

public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static com.bumptech.glide.c_2 get(@NonNull Context context) {
        return com.bumptech.glide.c_2.a(context);
    }

    public static File getPhotoCacheDir(@NonNull Context context) {
        // Uses the default cache directory name; the overload below accepts any name.
        return com.bumptech.glide.c_2.c(context, "image_manager_disk_cache");
    }

    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return com.bumptech.glide.c_2.c(context, cacheName);
    }

    @Deprecated
    public static void init(com.bumptech.glide.c_2 glide) {
        // The lock keeps two init calls from racing over the shared field y; any current instance
        // is discarded before the new one is stored.
        synchronized (com.bumptech.glide.c_2.class) {
            if (com.bumptech.glide.c_2.y != null) {
                com.bumptech.glide.c_2.f();
            }
            com.bumptech.glide.c_2.y = glide;
        }
    }

    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.d_2 glideBuilder) {
        // Only the module lookup runs outside the lock; discarding the old instance and building
        // through e with the builder both happen under it.
        GeneratedAppGlideModule module = com.bumptech.glide.c_2.b(context);
        synchronized (com.bumptech.glide.c_2.class) {
            if (com.bumptech.glide.c_2.y != null) {
                com.bumptech.glide.c_2.f();
            }
            com.bumptech.glide.c_2.e(context, glideBuilder, module);
        }
    }

    public static void isInitialized() {
        synchronized (com.bumptech.glide.c_2.class) {
        }
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.c_2.d(activity).e(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Binds the request to the application context rather than to the activity.
        return (GlideRequests) com.bumptech.glide.c_2.g(activity.getApplicationContext());
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) com.bumptech.glide.c_2.g(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.c_2.d(fragment.getContext()).d(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        Context context = fragment.getActivity();
        // Loads go through the activity's application context, so they are tied to that context
        // rather than to this fragment.
        l_2.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        return (GlideRequests) com.bumptech.glide.c_2.g(context.getApplicationContext());
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        p_2 requestManagerRetriever = com.bumptech.glide.c_2.d(view.getContext());
        requestManagerRetriever.getClass();
        char[] chars = m_2.a_5;
        com.bumptech.glide.m_2 requestManager;
        // Off the main thread the application context is always used; the activity and fragment
        // lookup below runs only on the main thread.
        if ((Looper.myLooper() == Looper.getMainLooper() ? 1 : 0) == 0) {
            requestManager = requestManagerRetriever.c(view.getContext().getApplicationContext());
        } else {
            l_2.c(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = p_2.a(view.getContext());
            if (activity == null) {
                requestManager = requestManagerRetriever.c(view.getContext().getApplicationContext());
            } else if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                a_2<View, Fragment> viewToFragment = requestManagerRetriever.e;
                // The retriever's shared view-to-fragment map is filled from the activity's
                // fragments, used for the search, and cleared again afterwards.
                viewToFragment.clear();
                p_2.b((List) fragmentActivity.getSupportFragmentManager().c.f(), viewToFragment);
                View contentView = fragmentActivity.findViewById(android.R.id.content);
                Fragment fragment = null;
                // Climbs from the view toward the content view, stopping at the first ancestor
                // that maps to a fragment or whose parent is not a View. Example: for a button
                // inside fragment F's root view, the button has no entry, the root maps to F, so
                // F's request manager is chosen.
                for(; !view.equals(contentView); view = (View) view.getParent()) {
                    fragment = viewToFragment.get(view);
                    if (fragment != null || !(view.getParent() instanceof View)) {
                        break;
                    }
                }
                viewToFragment.clear();
                requestManager = fragment != null ? requestManagerRetriever.d(fragment) : requestManagerRetriever.e(fragmentActivity);
            } else {
                requestManager = requestManagerRetriever.c(view.getContext().getApplicationContext());
            }
        }
        return (GlideRequests) requestManager;
    }

    public static void enableHardwareBitmaps() {
        // Calls m_2.a() and then sets flag d to true on the object returned by c0_2.a().
        c0_2 okHttpClient = c0_2.a();
        m_2.a();
        okHttpClient.d.set(true);
    }

    public static void tearDown() {
        com.bumptech.glide.c_2.f();
    }
}
