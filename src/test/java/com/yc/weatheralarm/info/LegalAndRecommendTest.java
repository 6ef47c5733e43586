/*
 * Checks two hand-offs. A tap on the legal screen's website text starts WebViewActivity with the
 * url and title as extras, and that screen then loads the url and shows the title. A tap on the
 * recommend list's rate row shows a dialog, and its positive button starts an intent for the store
 * page.
 */
package com.yc.weatheralarm.info;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.yc.weatheralarm.AppTest;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.LegalActivity;
import com.yc.weatheralarm.activities.RecommendActivity;
import com.yc.weatheralarm.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legal screen's links open the in-app web view; the recommend screen's rate entry leads to the store page. */
public class LegalAndRecommendTest extends AppTest {

    @Test
    public void legalLinkOpensTheWebViewWhichLoadsItsUrl() throws Exception {
        LegalActivity legal = open(LegalActivity.class, null);
        String url = legal.getString(com.yc.weatheralarm.core.R.string.Info_Website_Url);
        String title = legal.getString(com.yc.weatheralarm.core.R.string.Legal_CustomerCenter_Website_Title);
        // The link is found by its displayed text, which is the url string itself.
        clickText(legal.getWindow().getDecorView(), url);
        Intent next = shadowOf(legal).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("web_view_url"));
        assertEquals(title, next.getStringExtra("web_view_title"));

        WebViewActivity web = open(WebViewActivity.class, next);
        WebView view = web.findViewById(R.id.web_view);
        // getLastLoadedUrl is Robolectric's record of the most recent loadUrl call on this web
        // view.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void rateEntryOpensTheStorePage() throws Exception {
        RecommendActivity recommend = open(RecommendActivity.class, null);
        ListView list = recommend.findViewById(R.id.idRecommendList);
        // Row 1 must be the rate entry. Its adapter text is checked before the click, so a
        // reordered list fails here rather than at the dialog.
        assertEquals("Recommend rate title", list.getAdapter().getItem(1).toString());
        list.getChildAt(1).performClick();
        idle();
        // getLatestDialog returns the dialog shown most recently. It is cast to the AndroidX
        // AlertDialog so the positive button can be reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.yc.weatheralarm", shadowOf(recommend).getNextStartedActivity().getDataString());
    }
}
