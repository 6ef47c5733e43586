/*
 * Loads one URL, passed in the launch intent, in a WebView with its own title, plus a spinner
 * dialog and an overlay shown while loading. Back, the Done button and the home arrow all go
 * through onBackPressed. That method steps back through the page history and closes the screen
 * once there is none left.
 */
package com.yc.weatheralarm.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import timber.log.Timber;
import app.ui.StringUtils;

/**
 * Shows a web page in a {@link WebView}.
 */
public class WebViewActivity extends BasicActivity {


    /**
     * If the title is empty or null, the URL is used as the action bar title instead.
     */
    private String title = "";
    private String url;
    private FrameLayout web_overlay;
    private FrameLayout wContainer;
    private ProgressDialog progressDialog = null;
    WebView webView;

    /**
     * onCreate reads the extras written here under web_view_title and web_view_url.
     */
    public static void start(Context context, String url, String title) {
        Intent callingIntent = new Intent(context, WebViewActivity.class);
        callingIntent.putExtra("web_view_title", title);
        callingIntent.putExtra("web_view_url", url);
        context.startActivity(callingIntent);
    }


    @Override 
    public void onCreate(final Bundle thebundle){
    	super.onCreate(thebundle);
        setContentView(com.yc.weatheralarm.R.layout.web_view_layout);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("web_view_title");
            url = extras.getString("web_view_url");
        }

        wContainer = findViewById(com.yc.weatheralarm.R.id.web_main_holder);
        webView = findViewById(com.yc.weatheralarm.R.id.web_view);

        Timber.d("url %s", url);
        addDoneButtonInToolbar();
        setSponsorHeaderVisible(false);
        if (!StringUtils.isBlankOrNull(title)) {
            setActionBarTitle(title);
        } else {
            setActionBarTitle(url);
        }
        web_overlay       = findViewById(com.yc.weatheralarm.R.id.web_overlay);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        final WebSettings wset = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width, and zoom is
        // allowed. Content and file URLs are refused, and the cache is not used, so pages load
        // from the network.
        wset.setUseWideViewPort(true);
        wset.setLoadWithOverviewMode(true);
        wset.setSupportZoom(true);
        wset.setBuiltInZoomControls(true);
        wset.setAllowContentAccess(false);
        wset.setAllowFileAccess(false);
        wset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wset.setJavaScriptEnabled(true);
        wset.setDatabaseEnabled(true);
        wset.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {

        	@Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        // Cancelling the dialog with back behaves like the back button: loading stops, and then
        // the history steps back or the screen closes.
        progressDialog.setOnCancelListener(di -> WebViewActivity.this.onBackPressed());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                web_overlay.setVisibility(View.VISIBLE);
                progressDialog.show();
                progressDialog.setMessage("Loading...");

                if (progress >= 95 && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    web_overlay.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        webView.setVisibility(View.VISIBLE);
        // Loads the URL only when nothing has been loaded yet, so returning to the screen keeps
        // the current page instead of reloading it.
        if (webView.getUrl() == null) {
            webView.loadUrl(url);
        }
    }




    @Override
    public void performDoneAction() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFirebaseScreenName(this, "external_url");
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            webView.stopLoading();
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // With no history left, the WebView is detached and destroyed before finish; otherwise
        // only one page is popped.
        if (!webView.canGoBack()) {
            wContainer.removeAllViews();
            if (webView != null) {
                webView.destroy();
            }
            finish();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onDestroy() {
        // Also detaches and destroys the WebView when the activity ends without going through
        // onBackPressed.
        super.onDestroy();
        wContainer.removeAllViews();
        webView.destroy();
    }

    @Override 
    public boolean onOptionsItemSelected(final MenuItem theitem) {
        // The action bar's up arrow acts like back.
        if (theitem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(theitem);
        }
    }
}
