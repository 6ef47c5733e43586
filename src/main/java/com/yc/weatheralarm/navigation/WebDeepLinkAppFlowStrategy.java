/*
 * Runs the default start flow, then loads the web link's URL if the link is valid.
 */
package com.yc.weatheralarm.navigation;

import com.yc.weatheralarm.application.UrlUtil;
import com.yc.weatheralarm.navigation.deeplink.WebDeepLink;

public class WebDeepLinkAppFlowStrategy extends DefaultAppFlowStrategy {

    public WebDeepLinkAppFlowStrategy(AppStartCallback callback, WebDeepLink deepLink) {
        super(callback);
        this.deepLink = deepLink;
    }

    private WebDeepLink deepLink;

    @Override
    public void executeFlow() {
        super.executeFlow();
        if (deepLink.isValid()) {
            // Runs after super.executeFlow, which may already have started the dashboard and
            // finished this activity.
            UrlUtil.loadUrl(appStartCallback.getActivity(), this.deepLink.getUrl());
        }
    }
}
