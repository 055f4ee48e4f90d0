// Stand-in for the AppLovin MAX SDK, which no registry here serves: a load always gives a ready
// ad, and a shown ad is closed at once, leaving none ready until the next load.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final MaxAd ad = new MaxAd() { };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
